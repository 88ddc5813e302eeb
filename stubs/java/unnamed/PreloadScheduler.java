// Stand-in for Google Mobile Ads internals (not served): the ad preload scheduler. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class PreloadScheduler {

    public PreloadScheduler(android.content.Context a0, BackgroundExecutor a1, TaskRunner a2, ServiceProvider a3, PreloadConfig a4, RequestQueue a5) {
    }
}
