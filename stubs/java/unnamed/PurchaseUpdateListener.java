// Stand-in for Play Billing's PurchasesUpdatedListener (billing library, not served).
package unnamed;

import java.util.List;

public interface PurchaseUpdateListener {
    void accept(ResponseStatus billingResult, List purchases);
}
