package unnamed;

/**
 * Stand-in for the protobuf-lite builder of StateMessage (library code that is not served).
 * copyOnWrite copies the message once it has been built, so built messages stay unchanged.
 */
public final class StateBuilder {
    public Object instance;
    private boolean built;

    public StateBuilder(StateMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (built) {
            instance = ((StateMessage) instance).clone();
            built = false;
        }
    }

    public Object build() {
        built = true;
        return instance;
    }
}
