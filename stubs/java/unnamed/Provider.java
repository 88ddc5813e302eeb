// Stand-in for Dagger's Provider as the ad library bundles it (not served); the same type as
// LazySupplier under its other invented name.
package unnamed;

public interface Provider extends LazySupplier {
}
