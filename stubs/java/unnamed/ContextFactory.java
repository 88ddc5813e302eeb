// Stand-in for Google Mobile Ads internals (not served): a provider picking one part of a module by kind.
package unnamed;

public final class ContextFactory implements LazySupplier {
    public final Object source;
    public final int kind;

    public ContextFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return source instanceof LazySupplier ? ((LazySupplier) source).get() : source;
    }
}
