package unnamed;

import android.app.AppOpsManager;

public final class AppOpActivityTracker implements AppOpsManager.OnOpActiveChangedListener {
   public final VpnActivityWatcher tracker;

   public AppOpActivityTracker(VpnActivityWatcher tracker) {
      this.tracker = tracker;
   }

   @Override
   public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
      if (active) {
         this.tracker.startedAt = System.currentTimeMillis();
         this.tracker.isActive = true;
      } else {
         VpnActivityWatcher watcher = this.tracker;
         long now = System.currentTimeMillis();
         // Skips the duration when startedAt is 0 or lies after now, so the stored value is
         // never negative.
         if (watcher.startedAt > 0L && now >= watcher.startedAt) {
            watcher.uid = now - watcher.startedAt;
         }

         this.tracker.isActive = false;
      }

   }
}
