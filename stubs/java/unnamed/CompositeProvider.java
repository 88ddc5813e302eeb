// Stand-in for the User Messaging Platform (UMP consent SDK, not served): provider built from a context and the network monitor.
package unnamed;

public final class CompositeProvider implements InstanceProvider {
    public final Object source;
    public final CachingProvider network;

    public CompositeProvider(Object source, CachingProvider network) {
        this.source = source;
        this.network = network;
    }

    @Override
    public Object get() {
        return network.get();
    }
}
