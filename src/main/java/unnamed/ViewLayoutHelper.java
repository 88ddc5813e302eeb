/*
 * Sets a view's left, top, right and bottom through ViewBoundsCompat. After the first
 * NoSuchMethodError, every later call does nothing.
 */
package unnamed;

import android.view.View;

public class ViewLayoutHelper extends ViewUtilsBase {

    // Cleared once the platform method turns out to be missing.
    public static boolean isSupported = true;

    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        if (isSupported) {
            try {
                ViewBoundsCompat.setLeftTopRightBottom(v, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // The flag is static and nothing here sets it back to true, so every instance
                // skips the call from then on.
                isSupported = false;
            }
        }
    }
}
