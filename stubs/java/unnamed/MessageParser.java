package unnamed;

/** Stand-in for protobuf-lite Parser */
public interface MessageParser {
}
