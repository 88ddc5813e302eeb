package unnamed;

import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.Purchase;

/**
 * One class serving several roles, chosen by kind: 4 an intent with its start options (intent,
 * startBundle), 6 the purchase manager's answer to the query of owned purchases, 27 a render
 * context with its overlay holder. putParam collects event parameters.
 */
public final class LaunchOptions {
    public final int kind;
    public final Object intent;
    public final Object startBundle;
    public final HashMap params = new HashMap();

    public LaunchOptions(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.intent = first;
        this.startBundle = second;
    }

    public LaunchOptions(Object target, int kind, Object payload) {
        this.kind = kind;
        this.intent = target;
        this.startBundle = payload;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * Kind 6: owned purchases of the product go on to the manager, which acknowledges them and
     * runs the success path; no such purchase, or an error, runs the failure path.
     */
    public void notifyResult(ResponseStatus billingResult, List purchases) {
        PurchaseManager manager = (PurchaseManager) intent;
        String productId = (String) startBundle;
        if (billingResult.code == 0 && purchases != null) {
            for (Object item : purchases) {
                for (Object id : ((Purchase) item).a()) {
                    if (((String) id).equalsIgnoreCase(productId)) {
                        manager.accept(billingResult, purchases);
                        return;
                    }
                }
            }
        }
        manager.onFailure();
    }
}
