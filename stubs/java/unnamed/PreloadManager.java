// Stand-in for Google Mobile Ads internals (not served): the ad preload manager. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class PreloadManager {

    public PreloadManager(android.content.Context a0, BackgroundExecutor a1, SimpleFactory a2, AdScope a3, ValueWrapper a4, java.util.ArrayDeque a5, RequestQueue a6) {
    }
}
