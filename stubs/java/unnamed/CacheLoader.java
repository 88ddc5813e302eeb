// Stand-in for Google Mobile Ads internals (not served): the ad cache loader. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class CacheLoader {

    public CacheLoader(CacheManager a0, CacheStore a1, java.util.concurrent.Executor a2, CacheSettings a3, TimeSource a4) {
    }
}
