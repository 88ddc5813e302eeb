/*
 * Declares a contract that extends IInterface so it can be used across a binder. Through it a
 * caller passes view, video and native-ad options and a set of listeners and handlers, loads an ad
 * for a given size with a listener, and obtains an AdLoaderService from getMediationAdapter.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzblz;

public interface AdServiceInterface extends IInterface {
    void setVideoOptions(zzbfl videoOptions);

    void loadAd(AdViewListener listener, zzs adSize);

    void setAdListener(RemoteListener listener);

    void setAppEventListener(AppEventReceiver receiver);

    AdLoaderService getMediationAdapter();

    void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions);

    void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions);

    void setOnCustomClickListener(CustomClickHandler handler);

    /**
     * Registers by ad unit id, taking two separate callbacks.
     */
    void registerAd(String adUnitId, ResultCallback2 callback, AdCallback adCallback);

    void setNativeAdListener(NativeAdBinder binder);

    void setNativeAdOptions(zzblz nativeAdOptions);

    void setRewardedListener(AdListenerInterface listener);

    void setCorrelator(CorrelatorHandle correlator);
}
