// Stand-in for Play Billing's BillingClientStateListener (billing library, not served):
// accept = setup finished, onFailure = service disconnected.
package unnamed;

public interface PurchaseCallbacks {
    void accept(ResponseStatus billingResult);

    void onFailure();
}
