/*
 * Forwards a pointer-capture change to the given Window.Callback through its
 * onPointerCaptureChanged method.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void setPointerCapture(Window.Callback window, boolean hasCapture) {
        window.onPointerCaptureChanged(hasCapture);
    }
}
