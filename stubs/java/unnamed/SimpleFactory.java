// Stand-in for Google Mobile Ads internals (not served): an R8-merged factory of the ad library (kind). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SimpleFactory {

    public SimpleFactory(int a0) {
    }

    public Object create() {
        return null;
    }
}
