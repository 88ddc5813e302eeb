package unnamed;

/** Stand-in for protobuf-lite parse failure of a message */
public class InvalidMessageException extends InvalidProtocolBufferException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
