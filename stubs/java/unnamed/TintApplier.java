package unnamed;

import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat ResourceManagerInternal.tintDrawable (applies a TintSpec to a drawable) */
public final class TintApplier {
    public static void tintDrawable(Drawable drawable, TintSpec tint, int[] state) {
        drawable.setTintList(tint.hasTintList ? tint.tintList : null);
        if (tint.hasTintMode) drawable.setTintMode(tint.tintMode);
        if (drawable.isStateful()) drawable.setState(state);
    }
}
