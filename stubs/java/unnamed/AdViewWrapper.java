/*
 * Stand-in for Google Mobile Ads' native ad view wrapper (SwitchTask kind 4): the ad's view and
 * its asset and image views.
 */
package unnamed;

import android.view.View;

import java.util.Map;

public interface AdViewWrapper {
    View getView();

    Map getAssetViews();

    Map getImageViews();
}
