/*
 * Chooses a scroll feedback helper by API level: the platform helper on SDK 35 or newer, and the
 * legacy helper otherwise.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelperFactory {
    public final ScrollFeedback helper;

    public NestedScrollHelperFactory(final NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.helper = new PlatformScrollFeedback(nestedScrollView);
            return;
        }
        this.helper = new LegacyScrollFeedback();
    }
}
