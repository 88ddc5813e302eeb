package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/** StartupActivity's saved state "androidx:appcompat": the AppCompat delegate's state. */
public final class AppCompatStateProvider implements SavedStateRegistry.SavedStateProvider {
   public final StartupActivity activity;

   public AppCompatStateProvider(StartupActivity activity) {
      this.activity = activity;
   }

   @Override
   public Bundle saveState() {
      Bundle outState = new Bundle();
      activity.getDelegate().onSaveInstanceState(outState);
      return outState;
   }
}
