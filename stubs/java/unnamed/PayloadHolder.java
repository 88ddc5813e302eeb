// Stand-in for Dagger as the ad library bundles it (not served): InstanceFactory, a provider of a fixed instance.
package unnamed;

public final class PayloadHolder implements LazySupplier, Lazy {
    public final Object instance;

    private PayloadHolder(Object instance) {
        this.instance = instance;
    }

    public static PayloadHolder of(Object instance) {
        return new PayloadHolder(instance);
    }

    @Override
    public Object get() {
        return instance;
    }
}
