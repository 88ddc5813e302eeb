package unnamed;

import android.content.res.Resources;

/** The waveform's fixed sizes in pixels, from dp at the display's density. */
public final class Dimens {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final int topPadding = (int) (24 * density);
    public static final int rulerTextY = (int) (14 * density);
    public static final int minorTextY = (int) (22 * density);
    public static final int strokeWidth = Math.max(1, (int) (2 * density));
    public static final int textSize = (int) (12 * density);
    public static final int minTrackHeight = (int) (48 * density);
    public static final int cornerRadius = (int) (8 * density);
    public static final int scrollHandleSize = (int) (32 * density);
}
