// Stand-in for the User Messaging Platform (UMP consent SDK, not served): Dagger's DoubleCheck, a provider that
// asks its delegate once and keeps the value.
package unnamed;

public final class CachingProvider implements InstanceProvider {
    public final Object delegate;
    private Object value;
    private boolean done;

    public CachingProvider(Object delegate) {
        this.delegate = delegate;
    }

    public static CachingProvider of(Object delegate) {
        return delegate instanceof CachingProvider ? (CachingProvider) delegate : new CachingProvider(delegate);
    }

    @Override
    public synchronized Object get() {
        if (!done) {
            value = delegate instanceof InstanceProvider ? ((InstanceProvider) delegate).get() : delegate;
            done = true;
        }
        return value;
    }
}
