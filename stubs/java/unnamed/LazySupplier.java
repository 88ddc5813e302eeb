// Stand-in for Dagger as the ad library bundles it (not served): a provider.
package unnamed;

public interface LazySupplier {
    Object get();
}
