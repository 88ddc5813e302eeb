// Stand-in for Play Billing's background call to the store (billing library, not served).
// Kind 0 queries the user's in-app purchases and hands them to the listener on the main thread.
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class BillingCallable implements Callable {
    public final ResponseCallback client;
    public final int kind;
    public final Object listener;

    public BillingCallable(ResponseCallback client, int kind, Object listener) {
        this.client = client;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List purchases = client.queryPurchases();
        ImmutableObjectArray list = new ImmutableObjectArray(purchases.size(), purchases.toArray());
        client.getMainExecutor().post(() -> ((LaunchOptions) listener).notifyResult(BillingResultFactory.ok, list));
        return null;
    }
}
