/*
 * Passes on the result of one app open ad request. A successful load goes straight to the caller's
 * callback. A failure is logged with the ad unit and reported through the loader. State changes
 * are ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzft;

public final class AppOpenAdLoadCallback extends AdCallbackBase {
   public final AdLoadCallback callback;
   public final AppOpenAdLoader loader;
   public final zzft adUnitInfo;

   public AppOpenAdLoadCallback(AppOpenAdLoader loader, AdLoadCallback callback, zzft adUnitInfo) {
      super();
      this.callback = callback;
      this.adUnitInfo = adUnitInfo;
      this.loader = loader;
   }

   @Override
   public final void onAdFailedToLoad(zze error) {
      AdLog.log("Failed to load app open ad with error parcel: " + error.c().toString() + " for ad unit: " + this.adUnitInfo.a);
      // Failures are reported through the loader and never to callback, so callback only ever sees
      // onAdLoaded.
      AppOpenAdLoader.notifyLoadFailed(this.loader, error);
   }

   @Override
   public final void onAdLoaded(AdContent ad) {
      this.callback.onAdLoaded(ad);
   }

   @Override
   public final void onAdStateChanged(int state) {
   }
}
