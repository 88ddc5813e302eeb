package unnamed;

/**
 * Stand-in for the protobuf-lite state-export interface that AacEncoder implements (library
 * code that is not served): writes the object's state into an envelope message.
 */
public interface StateSerializable {
    void writeState(EnvelopeBuilder builder);
}
