// Stand-in for Google Mobile Ads internals (not served): the request config module. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ConfigModule {
    public ModuleComponent component;
}
