// Stand-in for Google Mobile Ads internals (not served): the ad response module (config and slot). ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ResponseSource {
    public RequestConfig config;
    public SlotInfo module;

    public RequestConfig getConfig() {
        return config;
    }
}
