// Stand-in for Google Mobile Ads internals (not served): a background task of the ad library on a context. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ContextRunnable {

    public ContextRunnable(android.content.Context a0, int a1) {
    }
}
