package unnamed;

import android.os.Bundle;

/** Stand-in for AndroidX SavedStateRegistry-style restorer (TaskRunner 9: delegate.restoreState(Bundle)) */
public class StateSaver extends android.os.Binder {
    public Delegate delegate;

    public interface Delegate {
        void restoreState(Bundle state);
    }
}
