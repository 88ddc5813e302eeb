package unnamed;

import android.util.Log;

/**
 * Logger at a minimum level (WorkManager's Logger: get/getInstance, createTag and the level
 * methods), also used as a plain holder of int flags (PurchaseManager.sFlags).
 */
public class Logger2 {
    private static Logger2 instance;
    public final int level;
    public int flags;

    public Logger2(int level) {
        this.level = level;
    }

    public static synchronized Logger2 get() {
        if (instance == null) {
            instance = new Logger2(Log.INFO);
        }
        return instance;
    }

    public static Logger2 getInstance() {
        return get();
    }

    /** WorkManager tags are "WM-" plus at most 20 characters. */
    public static String createTag(String name) {
        String tag = "WM-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void debug(String tag, String message, Throwable throwable) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message, throwable);
        }
    }

    public void info(String tag, String message) {
        if (level <= Log.INFO) {
            Log.i(tag, message);
        }
    }

    public void log(String tag, String message) {
        info(tag, message);
    }

    public void warning(String tag, String message, Throwable throwable) {
        if (level <= Log.WARN) {
            Log.w(tag, message, throwable);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public void error(String tag, String message, Throwable throwable) {
        if (level <= Log.ERROR) {
            Log.e(tag, message, throwable);
        }
    }
}
