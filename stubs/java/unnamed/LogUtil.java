package unnamed;

import android.util.Log;

/** Stand-in for a library's static log helper (ActivityHolder 23) */
public final class LogUtil {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
