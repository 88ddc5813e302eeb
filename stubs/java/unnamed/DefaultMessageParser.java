package unnamed;

/** Stand-in for protobuf-lite DefaultInstanceBasedParser */
public class DefaultMessageParser implements MessageParser {
}
