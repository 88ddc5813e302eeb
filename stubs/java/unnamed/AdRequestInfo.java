// Stand-in for Google Mobile Ads internals (not served): a built ad request. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdRequestInfo {

    public AdRequestInfo(RequestConfig a0, String a1, SignalSet a2, Object a3, String a4) {
    }
}
