package unnamed;

import android.util.Log;

/** Stand-in for GMA overlay display manager (caller, service holder, event dispatch, log) */
public class OverlayManager {
    public static final Logger LOG = new Logger();
    public String callerPackage;
    public BinderHolder binderHolder;

    public static void dispatchEvent(Object handle, OverlayEvent event) {
    }

    public static final class Logger {
        public void error(Throwable error, String format, Object... args) {
            Log.e("OverlayDisplay", String.format(format, args), error);
        }
    }
}
