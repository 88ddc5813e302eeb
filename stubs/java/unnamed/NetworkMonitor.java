// Stand-in for the User Messaging Platform (UMP consent SDK, not served): network state (capabilities of the active network).
package unnamed;

public final class NetworkMonitor implements InstanceProvider {
    public final int kind;
    public final Object source;
    public Object capabilities;

    public NetworkMonitor(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        return this;
    }
}
