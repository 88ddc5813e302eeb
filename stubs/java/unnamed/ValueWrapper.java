// Stand-in for Google Mobile Ads internals (not served): an R8-merged value holder of the ad library
// (kind, value). ServiceFactory2 (the ad library's R8-merged Dagger factory) builds or reads it; no
// ad network runs here.
package unnamed;

public class ValueWrapper {
    public final int kind;
    public final Object value;

    public ValueWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
