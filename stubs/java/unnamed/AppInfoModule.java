// Stand-in for Google Mobile Ads internals (not served): the app info module (context and slot providers). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AppInfoModule {
    public Object contextProvider;
    public Object slotInfoProvider;
}
