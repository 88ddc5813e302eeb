// Stand-in for Google Mobile Ads internals (not served): an ad request's parameters (timeout, request parcel). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class RequestParams {
    public int timeout;
    public Object request;
}
