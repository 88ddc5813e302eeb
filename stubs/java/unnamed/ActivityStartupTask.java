/*
 * Stand-in for the start-up tasks StartupActivity starts (one at once on a thread, three after
 * 10-20 s on the main thread). Their classes are in no file; beside the app's AppCompat base they
 * stand where the bundled ads and Play services libraries do their start-up work (see
 * StartupInitializer), which can't be had: the tasks run and do nothing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityStartupTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityStartupTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
