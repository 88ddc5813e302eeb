// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (billing library, not
// served). The app reads the formatted price under the name productId.
package unnamed;

public final class PurchaseDetails {
    public final String productId;

    public PurchaseDetails(String formattedPrice) {
        this.productId = formattedPrice;
    }
}
