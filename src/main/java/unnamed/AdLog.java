package unnamed;

import android.util.Log;

/** Log lines of the bundled ad library, under the tag "Ads". */
public final class AdLog {
    private AdLog() {
    }

    /** Has the media scanner index a saved file, so that other apps see it. */
    public static void revealFile(android.content.Context context, String path) {
        android.media.MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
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

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
