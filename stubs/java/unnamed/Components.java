// Stand-in for Google Mobile Ads internals (not served): the shared module of ad components.
package unnamed;

public class Components {
    public LazySupplier appContext;
    public LazySupplier settings;
    public LazySupplier executor;
    public Provider config;
    public LazySupplier versionInfo;
    public LazySupplier logger;
}
