// Stand-in for Google Mobile Ads internals (not served): the mediation adapter maps. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdapterMaps {

    public AdapterMaps(java.util.Map a0, java.util.Map a1, java.util.Map a2, SingletonProvider a3, AdapterRegistry a4) {
    }
}
