// Stand-in for Play Billing's ProductDetails (billing library, not served).
package unnamed;

public final class PurchaseRecord {
    public final String productId;
    public final String productType;
    public final PurchaseDetails details;

    public PurchaseRecord(String productId, String productType, PurchaseDetails details) {
        this.productId = productId;
        this.productType = productType;
        this.details = details;
    }

    /** The one-time offer; null when the product has none. */
    public PurchaseDetails getDetails() {
        return details;
    }
}
