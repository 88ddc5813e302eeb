// Stand-in for Dagger as the ad library bundles it (not served): a lazy value.
package unnamed;

public interface Lazy {
    Object get();
}
