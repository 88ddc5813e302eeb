// Stand-in for Google Mobile Ads internals (not served): the ad fetcher. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class AdFetcher {

    public AdFetcher(NetworkClient a0, BackgroundExecutor a1, ParseTask a2, RequestFactory a3, ResponseCache a4, EventCodec a5) {
    }
}
