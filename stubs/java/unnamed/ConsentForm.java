// Stand-in for the User Messaging Platform (UMP consent SDK, not served): the consent form state.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentForm {
    public final AtomicReference pendingLoadListener = new AtomicReference();
    public final AtomicReference lifecycleWatcherRef = new AtomicReference();
    public final AtomicReference dismissListenerRef = new AtomicReference();
    public Dialog dialog;
    public final FormHost formHost = new FormHost();
    public ConsentStore consentStore;

    public static class FormHost {
        public Activity activity;
    }

    public static class ConsentStore {
        public final SharedPreferences preferences;

        public ConsentStore(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
