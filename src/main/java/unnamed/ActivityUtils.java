/*
 * Static wrappers for three platform calls: a no-op, letting an activity show above the lock
 * screen, and building a class loader that searches the given path before its parent.
 */
package unnamed;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityUtils {
    public static void doNothing() {
    }

    public static void showOverLockScreen(final Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static DelegateLastClassLoader createClassLoader(final ClassLoader classLoader, final String s) {
        return new DelegateLastClassLoader(s, classLoader);
    }
}
