// Stand-in for Google Mobile Ads internals (not served): a provider of a map of adapters. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class MapProvider {
    public java.util.Map map;

    public java.util.Map get() {
        return map;
    }
}
