package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for an Application.ActivityLifecycleCallbacks of the ad library (TaskRunner 2 unregisters it; ActionRunnable sets callback) */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object callback;

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
