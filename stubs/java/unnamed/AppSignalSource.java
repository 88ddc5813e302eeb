// Stand-in for Google Mobile Ads internals (not served): the app-info signal source. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AppSignalSource {

    public AppSignalSource(android.content.Context a0, Long a1, android.content.pm.PackageInfo a2, SignalSettings a3, java.util.concurrent.ScheduledExecutorService a4) {
    }
}
