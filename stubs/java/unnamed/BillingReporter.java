// Stand-in for Play Billing's testing client (BillingClientTesting; billing library, not served).
// It behaves like ResponseCallback; failures are only logged.
package unnamed;

import android.content.Context;

public class BillingReporter extends ResponseCallback {
    public BillingReporter(PendingPurchaseOptions options, Context context, PurchaseUpdateListener listener) {
        super(options, context, listener);
    }

    public BillingReporter(PendingPurchaseOptions options, Context context) {
        super(options, context);
    }

    /** Billing library logging of product details and results (TaskDispatcher2 17/19): nothing is sent anywhere. */
    public void reportDetails(Object request, Object details) {
    }

    public void reportResult(Object result, Object request) {
    }

    public void reportFailure(int reason, int operation, ResponseStatus result) {
        logEvent(reason, operation, result);
    }
}
