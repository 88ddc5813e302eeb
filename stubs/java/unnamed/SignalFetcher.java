// Stand-in for Google Mobile Ads internals (not served): a signal fetcher. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SignalFetcher {

    public SignalFetcher(android.content.Context a0, java.util.concurrent.Executor a1, ClientHolder a2, FetchConfig a3, AdSettings a4) {
    }

    public SignalFetcher(android.content.Context a0, Signer a1, RequestTracker a2, TimeoutPolicy a3, RequestConfig a4) {
    }
}
