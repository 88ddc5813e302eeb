package unnamed;

/**
 * Stand-in for the protobuf-lite builder bundled in Google Play services (not served): setters
 * write into instance after copyOnWrite; a message handed out by build() is not changed later.
 */
public class zb3 {
    public bc3 instance;
    private boolean built;

    public zb3(bc3 instance) {
        this.instance = instance;
    }

    public final void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public final bc3 build() {
        built = true;
        return instance;
    }
}
