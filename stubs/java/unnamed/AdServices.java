// Stand-in for Google Mobile Ads' internal service registry (not served): only its error reporter.
package unnamed;

import android.util.Log;

public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable thrown) {
            Log.w("Ads", where, thrown);
        }
    }
}
