package unnamed;

import android.util.Log;

/** Log lines of the bundled ad library, under the tag "Ads". */
public final class AdLog {
    private AdLog() {
    }

    public static void logError(String message) {
        Log.e("Ads", message);
    }

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logException(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
