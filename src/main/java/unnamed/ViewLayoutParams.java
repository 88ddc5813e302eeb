/*
 * Layout params that add a SpanSpec slot to BaseLayoutParams; each constructor forwards to the
 * matching superclass constructor, leaving spanInfo null until it is set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewLayoutParams extends BaseLayoutParams {
		public SpanSpec spanInfo;

		public ViewLayoutParams(int width, int height) {
				super(width, height);
		}

		public ViewLayoutParams(Context context, AttributeSet attrs) {
				super(context, attrs);
		}

		public ViewLayoutParams(ViewGroup.MarginLayoutParams params) {
				super(params);
		}

		public ViewLayoutParams(ViewGroup.LayoutParams params) {
				super(params);
		}
}
