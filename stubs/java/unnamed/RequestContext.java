// Stand-in for Google Mobile Ads internals (not served): an ad request's context and app id. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class RequestContext {

    public RequestContext(android.content.Context a0, String a1) {
    }
}
