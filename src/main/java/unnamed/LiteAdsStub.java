/*
 * Stands in for the ad service when only the lightweight SDK path is available. Both load methods
 * log a warning and post a failure with code 3 to the caller's callback. Every other setter does
 * nothing, and the getters return empty or null values.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzbxd;

public final class LiteAdsStub extends BaseAdsStub {
    @Override
    public final void onVideoRequest(VideoRequest videoRequest) {
    }

    @Override
    public final void onAdEvent(AdCallbackInterface adCallbackInterface) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void setListener(AdListenerInterface adListenerInterface) {
    }

    @Override
    public final void setAppEventListener(AppEventHandler appEventHandler) {
    }

    @Override
    public final void loadAd(zzm adRequest, LoadResultCallback loadResultCallback) {
        // The failure is posted to the shared handler instead of being called directly, so the
        // callback runs later on that handler's thread and never inside loadAd.
        AdLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        HandlerHolder.handler.post(new LoadFailureRunnable(3, loadResultCallback));
    }

    @Override
    public final void setImmersiveMode(WrappedObject wrappedObject, boolean enabled) {
    }

    @Override
    public final void setVideoOptions(zzbxd videoOptions) {
    }

    @Override
    public final String getMediationAdapterClassName() {
        // Returns an empty string instead of null, so callers can use the result without a null
        // check.
        return "";
    }

    @Override
    public final Bundle getAdMetadata() {
        // Each call builds a new empty Bundle, so changes a caller makes are not seen by later
        // callers.
        return new Bundle();
    }

    @Override
    public final VideoControllerHandle getVideoController() {
        // No controller exists here, so callers must handle null.
        return null;
    }

    @Override
    public final ResponseInfoHandle getAdResponseInfo() {
        return null;
    }

    @Override
    public final void setUserId(WrappedObject wrappedObject) {
    }

    @Override
    public final boolean isLoading() {
        // Loads fail at once by posting, so the stub never reports an ongoing load.
        return false;
    }

    @Override
    public final void loadAdInternal(zzm adRequest, LoadResultCallback loadResultCallback) {
        // Behaves the same as loadAd, including the failure code 3.
        AdLog.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        HandlerHolder.handler.post(new LoadFailureRunnable(3, loadResultCallback));
    }
}
