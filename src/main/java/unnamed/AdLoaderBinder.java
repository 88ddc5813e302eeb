/*
 * Binder interface through which an ad adapter is driven across process or component boundaries.
 * It covers signal collection, one load method per ad format, show calls, two version queries and
 * access to a video controller. Each load method takes two strings, a request object, a
 * type-specific callback and an AdapterListener, and reports through the callbacks rather than
 * return values.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzbrs;

public interface AdLoaderBinder extends IInterface {
    /**
     * Show calls return a boolean; this one takes the same AdapterHandle type used by
     * loadAdWithHandle, the others take a DynamicObject.
     */
    boolean showAd(final AdapterHandle handle);

    boolean showInterstitialAd(final DynamicObject dynamicObject);

    /**
     * Only the two banner loaders also receive an ad size, and only the native loader receives
     * native options.
     */
    void loadBannerAd(final String data, final String config, final zzm request, final DynamicObject context, final BannerAdCallback callback, final AdapterListener listener, final zzs adSize);

    void setUserId(final String s);

    void loadRewardedAd(final String data, final String config, final zzm request, final DynamicObject context, final RewardedAdCallback callback, final AdapterListener listener);

    boolean showRewardedAd(final DynamicObject dynamicObject);

    VideoControllerBinder getVideoController();

    /**
     * Both version queries return the same info type, one for the adapter side and one named for
     * the SDK.
     */
    zzbrs getVersionInfo();

    void loadInterstitialAd(final String data, final String config, final zzm request, final DynamicObject context, final InterstitialAdCallback callback, final AdapterListener listener);

    zzbrs getSdkVersionInfo();

    /**
     * Signal results come back through the callback, not as a return value; both bundles and the
     * ad size are passed along as given.
     */
    void collectSignals(final DynamicObject context, final String s, final Bundle bundle, final Bundle extras, final zzs adSize, final SignalsCallback callback);

    void loadAppOpenAd(final String data, final String config, final zzm request, final DynamicObject context, final AppOpenAdCallback callback, final AdapterListener listener);

    /**
     * Unlike the other loaders this takes an AdapterHandle instead of a DynamicObject and reports
     * through a legacy callback type.
     */
    void loadAdWithHandle(final String data, final String config, final zzm request, final AdapterHandle handle, final LegacyAdCallback callback, final AdapterListener listener);

    void loadRewardedInterstitialAd(final String data, final String config, final zzm request, final DynamicObject context, final RewardedAdCallback callback, final AdapterListener listener);

    void loadAdaptiveBannerAd(final String data, final String config, final zzm request, final DynamicObject context, final BannerAdCallback callback, final AdapterListener listener, final zzs adSize);

    void loadNativeAd(final String data, final String config, final zzm request, final DynamicObject context, final NativeAdCallback callback, final AdapterListener listener, final zzbfl nativeOptions);
}
