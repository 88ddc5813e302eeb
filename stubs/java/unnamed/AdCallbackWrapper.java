// Stand-in for Google Mobile Ads' AdRequest (not served): built from its builder (an
// ActivityCoordinator of kind 2, holding the test-device hashes and extras).
package unnamed;

public final class AdCallbackWrapper {
    public final Object request;

    public AdCallbackWrapper(ActivityCoordinator builder) {
        this.request = builder.target;
    }
}
