// Stand-in for Google Mobile Ads internals (not served): the ad cache. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdCache {

    public AdCache(TimeSource a0, StoreHelper a1, SignalSet a2, PreloadScheduler a3) {
    }
}
