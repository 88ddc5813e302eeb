package unnamed;

import android.app.ActivityOptions;

/** Stand-in for the AndroidX browser API 34 helper (not on the class path). */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    public static void setShareIdentityEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
