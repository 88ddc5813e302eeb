// Stand-in for Google Mobile Ads internals (not served): the ad requester. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdRequester {

    public AdRequester(AdScope a0, Object a1, Object a2, AdCache a3, SignalSet a4) {
    }
}
