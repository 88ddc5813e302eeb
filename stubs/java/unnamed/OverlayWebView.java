package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Stand-in for GMA ad WebView as the overlay code sees it */
public interface OverlayWebView {
    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Context getViewContext();

    View getView();

    void setInOverlay(boolean inOverlay);
}
