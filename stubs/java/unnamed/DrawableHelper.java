package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat DrawableUtils (fixDrawable, parseTintMode) */
public final class DrawableHelper {
    /** Only old platform drawables needed fixing; nothing to do on the levels this app runs on. */
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode fallback) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return fallback;
        }
    }
}
