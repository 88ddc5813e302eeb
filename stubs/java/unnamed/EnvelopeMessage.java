package unnamed;

/**
 * Stand-in for a protobuf-lite generated message (library code that is not served) that carries
 * a StateMessage.
 */
public final class EnvelopeMessage implements Cloneable {
    private StateMessage state;

    public StateMessage getState() {
        return state;
    }

    public static void setState(EnvelopeMessage message, StateMessage value) {
        message.state = value;
    }

    @Override
    public EnvelopeMessage clone() {
        try {
            return (EnvelopeMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
