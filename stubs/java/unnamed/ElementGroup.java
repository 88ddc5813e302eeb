// Stand-in for protobuf-lite's CompositeMessageInfoFactory (bundled copy; package-private in the served jar).
package unnamed;

public final class ElementGroup {
    public final int kind;
    public final CacheElement[] elements;

    public ElementGroup(int kind, CacheElement[] elements) {
        this.kind = kind;
        this.elements = elements;
    }
}
