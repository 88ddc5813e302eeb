// Stand-in for Play Billing's PendingPurchasesParams (billing library, not served).
package unnamed;

public final class PendingPurchaseOptions {
}
