// Stand-in for Google Mobile Ads internals (not served): the signal collector. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SignalCollector {

    public SignalCollector(android.content.Context a0, java.util.concurrent.Executor a1, AdScope a2, SignalRepository a3, SignalOptions a4, SignalBuffer a5) {
    }
}
