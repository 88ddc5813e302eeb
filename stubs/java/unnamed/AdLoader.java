// Stand-in for Google Mobile Ads internals (not served): the ad loader. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdLoader {

    public AdLoader(android.content.Context a0, AdWebView a1, RequestConfig a2, com.google.android.gms.ads.internal.util.client.VersionInfoParcel a3, SignalGenerator a4) {
    }
}
