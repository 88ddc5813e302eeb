// Stand-in for Dagger's Provider as the ad library bundles it (not served).
package unnamed;

public interface InstanceProvider {
    Object get();
}
