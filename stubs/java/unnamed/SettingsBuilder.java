// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (billing library, not served).
package unnamed;

public final class SettingsBuilder {
    public String productId;
    public String productType;

    public SettingsBuilder build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return this;
    }
}
