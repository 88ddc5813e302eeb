// Stand-in for Google Mobile Ads internals (not served): an ad slot's app id, ad unit id and targeting. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SlotInfo {
    public String appId;
    public Object adUnitId;
    public Object targeting;

    public Object getTargeting() {
        return targeting;
    }
}
