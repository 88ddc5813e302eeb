package unnamed;

import java.io.IOException;

/** Stand-in for protobuf-lite InvalidProtocolBufferException */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
