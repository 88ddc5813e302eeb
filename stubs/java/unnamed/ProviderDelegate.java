// Stand-in for the User Messaging Platform (UMP consent SDK, not served): Dagger's DelegateFactory (the consent
// module's DelegatingProvider; that name is protobuf's builder in this tree).
package unnamed;

public final class ProviderDelegate implements InstanceProvider {
    public final int kind;
    public final Object delegate;

    public ProviderDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate instanceof InstanceProvider ? ((InstanceProvider) delegate).get() : delegate;
    }
}
