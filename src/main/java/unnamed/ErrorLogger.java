package unnamed;

import android.util.Log;

import java.util.HashSet;

/**
 * The app's error log: every caught exception is logged under its tag, and the distinct messages
 * (with the last exception) are kept for the feedback form, which sends them along.
 */
public final class ErrorLogger {
    public static final HashSet<String> messages = new HashSet<String>();
    public static Exception lastException;

    private ErrorLogger() {
    }

    public static void log(Throwable t, String tag) {
        Log.w("WavStudio", tag, t);
        record(t, tag);
    }

    /** Like log, for errors the user should hear about in the feedback report. */
    public static void report(Throwable t, String tag) {
        Log.e("WavStudio", tag, t);
        record(t, tag);
    }

    private static synchronized void record(Throwable t, String tag) {
        if (t instanceof Exception) {
            lastException = (Exception) t;
        }
        messages.add(tag + ": " + t);
    }
}
