/*
 * Tracks process foreground state from activity lifecycle callbacks. Each change goes to the
 * onForegroundChanged hook and then to the listener, but only while startedForeground is set. The
 * field named inBackground is true when the process counts as in the foreground: a start sets it
 * true, and a stop sets it true only for IMPORTANCE_FOREGROUND or a forced result. Subclasses can
 * override shouldForceBackground and onForegroundChanged.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public ForegroundListener listener;
    public boolean startedForeground;
    public boolean inBackground;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Any started activity means the process is showing, so the flag is set without asking the
     * system, and further starts do nothing while it stays true.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        if (!inBackground) {
            inBackground = true;
            if (startedForeground) {
                onForegroundChanged(true);
                if (listener != null) {
                    listener.notifyChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // A stop does not mean the app left the foreground, since another of its activities may
        // still be showing, so the real importance is read; getMyMemoryState fills the object
        // passed in.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        boolean backgroundDetected = myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || shouldForceBackground();
        if (inBackground != backgroundDetected) {
            inBackground = backgroundDetected;
            // The flag is updated even while startedForeground is false, and only reporting is
            // suppressed, so turning reporting on later does not replay missed changes.
            if (startedForeground) {
                onForegroundChanged(inBackground);
                if (listener != null) {
                    listener.notifyChanged(inBackground);
                }
            }
        }
    }

    /**
     * Returning true makes every stop count as foreground, keeping the flag true.
     */
    public boolean shouldForceBackground() {
        return false;
    }

    /**
     * Called before the listener, with the new flag value.
     */
    public void onForegroundChanged(boolean isBackground) {
    }
}
