// Stand-in for Google Mobile Ads internals (not served): the consent signal source. ServiceFactory2 (the ad library's
// R8-merged Dagger factory) builds or reads it; no ad network runs here.
package unnamed;

public class ConsentSignalSource {

    public ConsentSignalSource(android.content.Context a0, AdapterCreator a1, SlotInfo a2, Object a3, AdSettings a4) {
    }
}
