// Stand-in for Google Mobile Ads internals (not served): the advertising-id signal source. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class IdentifierSignalSource {

    public IdentifierSignalSource(SimpleFactory a0, android.content.Context a1, java.util.concurrent.ScheduledExecutorService a2, BackgroundExecutor a3, int a4, boolean a5, boolean a6) {
    }

    public IdentifierSignalSource(IdentifierClient a0, boolean a1, boolean a2, BackgroundExecutor a3, java.util.concurrent.ScheduledExecutorService a4) {
    }
}
