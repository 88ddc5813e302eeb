package unnamed;

import android.app.ActivityOptions;

/** Stand-in for the AndroidX browser helper (not on the class path) that makes start options. */
public final class ActivityOptionsFactory {
    private ActivityOptionsFactory() {
    }

    public static ActivityOptions create() {
        return ActivityOptions.makeBasic();
    }
}
