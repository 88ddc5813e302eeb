// Stand-in for Google Mobile Ads' ping and error-report helpers (not served; the app's copy is
// merged under the name BundleUtils): no ad server here, so pings and errors are only logged.
package unnamed;

import android.util.Log;
import android.util.Pair;

public final class AdPings {
    public static void sendPing(Object target, String type, Pair... params) {
        StringBuilder line = new StringBuilder(type);
        for (Pair param : params) {
            line.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.d("Ads", line.toString());
    }

    public static void logError(Throwable thrown, String message) {
        Log.e("Ads", message, thrown);
    }
}
