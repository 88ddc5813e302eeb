package unnamed;

/** Stand-in for protobuf-lite ExtensionSchema */
public interface ExtensionHandler {
}
