// Stand-in for Google Mobile Ads internals (not served): the ad store cache. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class StoreCache {
}
