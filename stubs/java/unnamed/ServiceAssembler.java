// Stand-in for Google Mobile Ads internals (not served): the provider assembling an ad service from its parts.
package unnamed;

public final class ServiceAssembler implements LazySupplier {
    public final Object[] parts;

    public ServiceAssembler(Object... parts) {
        this.parts = parts;
    }

    @Override
    public Object get() {
        return parts;
    }
}
