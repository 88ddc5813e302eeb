// Stand-in for protobuf-lite's Protobuf singleton marker as bundled (library internals, not reachable on the served jar).
package unnamed;

public final class SharedConfig {
    public static final SharedConfig INSTANCE = new SharedConfig();
}
