// Stand-in for Play Billing's AcknowledgePurchaseParams (billing library, not served).
package unnamed;

public final class AcknowledgeParams {
    public String token;

    public AcknowledgeParams(int unused) {
    }
}
