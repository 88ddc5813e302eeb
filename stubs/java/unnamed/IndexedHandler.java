// Stand-in for Google Mobile Ads' R8-merged failure handler (not served).
package unnamed;

public final class IndexedHandler {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }
}
