package unnamed;

import android.content.res.Resources;

/** Screen-density conversions and the sizes the app's custom views draw with. */
public final class DensityUtil {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final float textSize = dpToPx(14.0f);
    public static final float strokeWidth = dpToPx(2.0f);
    public static final int cornerRadius = Math.round(dpToPx(6.0f));
    public static final int handleSize = Math.round(dpToPx(12.0f));
    public static final int labelMargin = Math.round(dpToPx(4.0f));
    public static final int labelExtraWidth = Math.round(dpToPx(8.0f));
    public static final int labelBoxHeight = Math.round(dpToPx(24.0f));

    private DensityUtil() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
