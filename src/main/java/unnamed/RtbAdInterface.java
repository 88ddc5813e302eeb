/*
 * Binder interface for a bidding mediation adapter, grouping ad loading for banner, interstitial,
 * native and rewarded formats with matching show calls, lifecycle hooks, signal collection and
 * accessors for adapter, SDK and video information. Extending IInterface lets an implementation be
 * reached across a Binder through asBinder.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbrs;

import java.util.ArrayList;
import java.util.List;

public interface RtbAdInterface extends IInterface {
    void cleanup();

    ProxyClient getAdapterInfo();

    ObjectWrapper getContextWrapper();

    NativeAdapter getNativeAdapter();

    AdServiceBinder getNativeListener();

    zzbrs getSdkInfo();

    zzbrs getSdkVersionInfo();

    VideoController getVideoController();

    boolean isInitialized();

    boolean isReady();

    /**
     * Most load calls take an ObjectWrapper first and report to an AdListener; loadNativeAdList
     * and loadNativeCallback take no listener.
     */
    void loadBannerAd(ObjectWrapper objectWrapper, zzm adRequest, String value, AdListener listener);

    /**
     * Both sized banner variants add a zzs size and a second string to the plain banner load.
     */
    void loadBannerAdAsync(ObjectWrapper objectWrapper, zzs adSize, zzm adRequest, String value, String secondValue, AdListener listener);

    void loadBannerAdSized(ObjectWrapper objectWrapper, zzs adSize, zzm adRequest, String value, String secondValue, AdListener listener);

    void loadInterstitialAd(ObjectWrapper objectWrapper, zzm adRequest, String value, AdListener listener);

    void loadNativeAd(ObjectWrapper objectWrapper, zzm adRequest, String value, String secondValue, AdListener listener);

    void loadNativeAdFull(ObjectWrapper objectWrapper, zzm adRequest, String value, String secondValue, AdListener listener, zzbfl nativeAdOptions, ArrayList items);

    void loadNativeAdList(ObjectWrapper objectWrapper, NativeOptions options, List list);

    void loadNativeCallback(ObjectWrapper objectWrapper, zzm adRequest, NativeOptions options, String value);

    void loadRewardedAd(ObjectWrapper objectWrapper, zzm adRequest, String value, AdListener listener);

    /**
     * onPause, onResume, stopLoading and destroy form the lifecycle hooks a caller drives from
     * outside.
     */
    void onPause();

    void onResume();

    void setMuted(boolean muted);

    void setRequestConfig(zzm adRequest, String value);

    void showBannerAd(ObjectWrapper objectWrapper);

    void showInterstitial(ObjectWrapper objectWrapper);

    void showNativeAd(ObjectWrapper objectWrapper);

    void showRewardedAd(ObjectWrapper objectWrapper);

    void stopLoading();

    /**
     * Gathers signals into the given SignalCollector, with a list of items, before any load.
     */
    void collectSignals(ObjectWrapper objectWrapper, SignalCollector collector, ArrayList items);

    void destroy();

    RewardedAdapter getRewardedAdapter();
}
