/*
 * Stand-in for Google Mobile Ads' native ad holder: the ad's view (a binder stub that wraps the
 * views) and its click recorder. With no ad service nothing is ever held.
 */
package unnamed;

import android.widget.ImageView;

public class AdHolder {
    public BinderStub2 adView;
    public ClickHandler clickHandler;

    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }
}
