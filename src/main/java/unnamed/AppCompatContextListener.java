package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

/** Sets up StartupActivity's AppCompat delegate once the activity has its context (before onCreate). */
public final class AppCompatContextListener implements OnContextAvailableListener {
   public final StartupActivity activity;

   public AppCompatContextListener(StartupActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      AppCompatDelegate delegate = activity.getDelegate();
      delegate.installViewFactory();
      delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
   }
}
