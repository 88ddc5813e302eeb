package unnamed;

/**
 * Stand-in for the protobuf-lite builder of EnvelopeMessage (library code that is not served).
 */
public final class EnvelopeBuilder {
    public Object instance = new EnvelopeMessage();
    private boolean built;

    public void copyOnWrite() {
        if (built) {
            instance = ((EnvelopeMessage) instance).clone();
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
