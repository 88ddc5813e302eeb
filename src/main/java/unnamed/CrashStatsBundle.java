/*
 * Event callback that writes session and crash counts into an event's Bundle during populate,
 * while collect does nothing. A value of -1 in either count makes populate skip everything,
 * including the reset marker.
 */
package unnamed;

import android.os.Bundle;

public final class CrashStatsBundle implements EventCallback2 {
  public final int crashes;
  public final int sessions;

  public CrashStatsBundle(int sessions, int crashes) {
    this.sessions = sessions;
    this.crashes = crashes;
  }

  @Override
  public void collect(Object event) {
  }

  @Override
  public void populate(Object event) {
    boolean wasReset;
    Bundle bundle = ((EventBundle) event).bundle;

    // Either count being -1 leaves the bundle untouched, so no partial pair of counts is ever
    // written.
    if (sessions == -1 || crashes == -1) {
      return;
    }

    bundle.putInt("sessions_without_flags", sessions);
    bundle.putInt("crashes_without_flags", crashes);
    FlagStore flagStore = FlagStore.INSTANCE;
    wasReset = SharedComponents.INSTANCE.tertiary.wasReset;
    // The key is only added when true, so readers see "did_reset" absent rather than false after
    // no reset.
    if (wasReset) {
      bundle.putBoolean("did_reset", true);
    }
  }
}
