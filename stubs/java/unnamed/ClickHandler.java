/*
 * Stand-in for Google Mobile Ads' custom click recorder (SwitchTask kind 4).
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public interface ClickHandler {
    void recordClick(Object source, View view, Map assetViews, Map imageViews, boolean confirmed, ImageView.ScaleType scaleType, int flags);
}
