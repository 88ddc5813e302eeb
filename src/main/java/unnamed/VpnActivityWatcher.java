/*
 * Returns a fresh activity record for the two VPN app ops. On Android R or later, it also
 * registers an AppOpActivityTracker holding that record as an active-state listener that runs on
 * the given executor.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

/*
Wrapper to interact with VPN app ops on Android 11 or higher.
*/
public final class VpnActivityWatcher {

    public static final String[] VPN_OPS = {
            "android:establish_vpn_service",
            "android:establish_vpn_manager"
    };

    public long startedAt;

    public long lastChangedAt;

    public long uid;

    public boolean isActive;

    public static VpnActivityWatcher startWatching(Context ctx, Executor exec) {
        final String[] ops = VPN_OPS;
        final VpnActivityWatcher tracker = new VpnActivityWatcher();
        // Zero timestamps, uid −1 and inactive; the record is returned with these values even when
        // no listener gets registered.
        tracker.startedAt = 0;
        tracker.lastChangedAt = 0;
        tracker.uid = -1L;
        tracker.isActive = false;
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.R) {
            final AppOpActivityTracker listener = new AppOpActivityTracker(tracker);
            try {
                // A NoSuchMethodError or IllegalArgumentException from registration leaves the
                // record unwatched rather than failing the call.
                final AppOpsManager appOps = (AppOpsManager) ctx.getSystemService("appops");
                appOps.startWatchingActive(ops, exec, listener);
            } catch (NoSuchMethodError | IllegalArgumentException e) {
                // watching these ops is not supported here
            }
        }
        return tracker;
    }
}
