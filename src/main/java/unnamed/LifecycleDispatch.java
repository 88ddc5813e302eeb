/*
 * Forwards lifecycle events to an activity's registry and installs, once per activity, the report
 * fragment that produces those events.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

public abstract class LifecycleDispatch {

  /**
   * Forwards the event to the activity's lifecycle registry, if it has one.
   */
  public static void dispatchEvent(Activity activity, LifecycleEvent event) {
    Preconditions2.checkNotNull(event, "event");
    if (activity instanceof LifecycleHolder) {
      androidx.lifecycle.a lifecycle = ((LifecycleHolder) activity).getLifecycle();
      // Lifecycle objects that are not registries are skipped, and so are activities that are not
      // LifecycleHolder instances.
      if (TypeUtils.isRegistry(lifecycle)) {
        lifecycle.d(event);
      }
    }
  }

  /**
   * Registers the lifecycle callbacks and adds the report fragment once.
   */
  public static void ensureDispatcher(Activity activity) {
    // From API 29 the callbacks are registered on every call, unlike the fragment, which is added
    // only when its tag is missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      LifecycleReportFragment.LifecycleCallbacks.Companion.getClass();
      activity.registerActivityLifecycleCallbacks((new LifecycleReportFragment.LifecycleCallbacks()));
    }
    FragmentManager manager = activity.getFragmentManager();
    if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      manager.beginTransaction().add(new LifecycleReportFragment(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
      // Running the transaction at once lets a later call find the tag straight away rather than
      // add a second fragment.
      manager.executePendingTransactions();
    }
  }
}
