// Stand-in for Google Mobile Ads' R8-merged callback (not served): kind and its target.
package unnamed;

public final class IndexedCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind) {
        this(kind, null);
    }

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
