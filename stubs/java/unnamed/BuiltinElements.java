// Stand-in for protobuf-lite's GeneratedMessageInfoFactory instance (bundled copy; package-private in the served jar).
package unnamed;

public final class BuiltinElements {
    public static final CacheElement defaultElement = new CacheElement() {
    };
}
