package unnamed;

/** Stand-in for protobuf-lite ExtensionSchemas (the lite extension schema) */
public final class ExtensionSupport {
    public static final ExtensionHandler instance = new ExtensionHandler() {
    };
}
