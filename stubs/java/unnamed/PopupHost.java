// Stand-in for Google Mobile Ads internals (not served): the holder of an ad popup's view
// (ScrollPositionListener moves that view with its anchor).
package unnamed;

import android.view.View;

public interface PopupHost {
    View getPopupView();
}
