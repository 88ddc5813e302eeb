// Stand-in for Play Billing's ProductDetailsResponseListener (billing library, not served).
package unnamed;

import java.util.ArrayList;

public interface PurchasesListener {
    void onPurchasesUpdated(ResponseStatus billingResult, ArrayList productDetails);
}
