package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import androidx.appcompat.content.res.AppCompatResources;

/** Message and log helpers shared by the merged classes (format with %s, log levels, drawable loading); others add their members. */
public final class MessageUtils {
    private static final String TAG = "WavStudio";

    /** Replaces each %s in turn by the next argument; arguments left over go in brackets at the end. */
    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        int start = 0;
        int at;
        while (i < args.length && (at = template.indexOf("%s", start)) >= 0) {
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        out.append(template.substring(start));
        if (i < args.length) {
            out.append(" [");
            for (; i < args.length; i++) {
                out.append(args[i]).append(i + 1 < args.length ? ", " : "]");
            }
        }
        return out.toString();
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void info(String message) {
        android.util.Log.i("Ads", message);
    }

    public static void warn(Throwable error, String message) {
        android.util.Log.w("Ads", message, error);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** A window of n points: type 1 Hann, 2 Hamming, any other rectangular. */
    public static double[] createWindow(int n, int type) {
        double[] window = new double[n];
        for (int i = 0; i < n; ++i) {
            double phase = 2.0 * Math.PI * i / Math.max(1, n - 1);
            window[i] = type == 1 ? 0.5 - 0.5 * Math.cos(phase) : type == 2 ? 0.54 - 0.46 * Math.cos(phase) : 1.0;
        }
        return window;
    }

    public static void logWarning(String message) {
        android.util.Log.w("Ads", message);
    }

    /** Tells the media store about a saved file, so that other apps see it. */
    public static void showFileSaved(android.content.Context context, String path) {
        android.media.MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
