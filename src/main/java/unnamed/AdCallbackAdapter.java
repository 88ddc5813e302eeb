/*
 * Turns ad load results into calls on an AdEventListener2: a failure passes the int from zze2.c()
 * to onFailedToLoad, and a success wraps the AdContent in a new AdWrapper for onLoaded.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdCallbackAdapter extends AdCallbackBase {
    public final AdEventListener2 callback;

    /**
     * The name argument is not kept.
     */
    public AdCallbackAdapter(AdEventListener2 adEventListener2, String name) {
        this.callback = adEventListener2;
    }

    @Override
    public final void onErrorCode(int n) {
    }

    @Override
    public final void onAdFailedToLoad(zze zze2) {
        // With a null listener, the event is dropped.
        if (this.callback != null) {
            AdEventListener2 adEventListener2 = this.callback;
            int n = zze2.c();
            adEventListener2.onFailedToLoad(n);
        }
    }

    @Override
    public final void onAdLoaded(AdContent adContent) {
        if (this.callback != null) {
            AdEventListener2 adEventListener2 = this.callback;
            AdWrapper adWrapper = new AdWrapper(adContent);
            adEventListener2.onLoaded(adWrapper);
        }
    }
}
