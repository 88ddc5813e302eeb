// Stand-in for Play Billing's internal logging helper (billing library, not served).
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class ClientConstants {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** Reads the billing response carried by a result intent (RESPONSE_CODE, DEBUG_MESSAGE). */
    public static ResponseStatus parseResult(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            logError(tag, "Got null intent!");
            return BillingResultFactory.create("An internal error occurred.", 6);
        }
        return BillingResultFactory.create(intent.getStringExtra("DEBUG_MESSAGE"), intent.getIntExtra("RESPONSE_CODE", 6));
    }
}
