// Stand-in for protobuf-lite's descriptor-backed MessageInfoFactory (bundled copy; package-private in the served jar).
package unnamed;

public final class ObjectCache implements CacheElement {
    public final int kind;

    public ObjectCache(int kind) {
        this.kind = kind;
    }
}
