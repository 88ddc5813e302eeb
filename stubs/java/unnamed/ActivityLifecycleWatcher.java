// Stand-in for the User Messaging Platform (UMP consent SDK, not served): activity lifecycle watcher of the form.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final Owner owner;

    public ActivityLifecycleWatcher(Application application) {
        this.owner = new Owner(application);
    }

    public static class Owner {
        public final Application application;

        public Owner(Application application) {
            this.application = application;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
