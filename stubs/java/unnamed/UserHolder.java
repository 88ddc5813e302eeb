// Stand-in for Google Mobile Ads internals (not served): the ad user provider holder. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class UserHolder {
    public Object userProvider;

    public Object getUserProvider() {
        return userProvider;
    }
}
