// Stand-in for Guava's ListenableFuture as the ad library hands it on (not served in this form).
package unnamed;

public interface ListenableResult extends WorkResult {
}
