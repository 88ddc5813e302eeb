/*
 * TypedDelegate that also holds a View, assigned after construction.
 */
package unnamed;

import android.view.View;

public final class ViewHolder extends TypedDelegate {

	public View view;

	public ViewHolder(int i, Object obj) {
		super(i, obj);
	}
}
