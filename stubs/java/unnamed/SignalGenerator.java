// Stand-in for Google Mobile Ads internals (not served): the ad signal generator. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SignalGenerator {

    public SignalGenerator(android.content.Context a0, com.google.android.gms.ads.internal.util.client.VersionInfoParcel a1, RequestConfig a2, AdWebView a3, AdSettings a4) {
    }
}
