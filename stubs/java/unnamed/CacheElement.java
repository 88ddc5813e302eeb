// Stand-in for protobuf-lite's MessageInfoFactory (bundled copy; package-private in the served jar).
package unnamed;

public interface CacheElement {
}
