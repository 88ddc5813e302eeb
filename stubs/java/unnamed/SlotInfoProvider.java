// Stand-in for Google Mobile Ads internals (not served): the ad slot info provider. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class SlotInfoProvider {
    public SlotInfo slotInfo;

    public SlotInfo getSlotInfo() {
        return slotInfo;
    }
}
