// Stand-in for Google Mobile Ads internals (not served): the ad network configuration. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class NetworkConfig {

    public NetworkConfig(android.content.Context a0, Object a1, AuthCache a2, Object a3, Object a4) {
    }
}
