// Stand-in for Google Mobile Ads' InterstitialAd.load (not served): there is no ad server here, so
// it loads nothing and never calls back.
package unnamed;

import android.content.Context;

public final class InterstitialLoader {
    public static void load(Context context, String adUnitId, AdCallbackWrapper request, Object loadCallback) {
    }
}
