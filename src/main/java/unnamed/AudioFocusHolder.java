package unnamed;

import java.util.ArrayList;

/**
 * One class serving several roles, chosen by kind. Purchase roles: 9 the editor's upgrade dialog
 * (host the EditorActivity, primary the dialog) and any other kind the launcher's price line (host
 * the LoadActivity), both reached through PurchaseManager.queryListener; 11 the product details
 * answer that starts the purchase (host the PurchaseManager, primary the product id). For audio
 * focus, primary holds the AudioManager and secondary the focus listener.
 */
public final class AudioFocusHolder implements PurchasesListener {
    public final int kind;
    public final Object host;
    public Object primary;
    public Object secondary;

    /** GMA QueryInfo generation (TaskDispatcher2 13): host the context, primary the request. */
    public AudioFocusHolder(android.content.Context context, int kind, Object request) {
        this.kind = kind;
        this.host = context;
        this.primary = request;
    }

    /** No ad network here: the query fails. */
    public void execute(Callback callback) {
        callback.onMessage("No ad network here.");
    }

    public AudioFocusHolder(Object host, Object primary, int kind, boolean unused) {
        this.kind = kind;
        this.host = host;
        this.primary = primary;
    }

    /** Kind 11: launches the purchase of the first product the store describes. */
    @Override
    public void onPurchasesUpdated(ResponseStatus billingResult, ArrayList productDetails) {
        PurchaseManager manager = (PurchaseManager) host;
        if (billingResult.code != 0 || productDetails == null || productDetails.isEmpty() || manager.activity == null) {
            manager.onFailure();
            return;
        }
        ResponseStatus launchResult = manager.billingClient.launchBillingFlow(manager.activity, (PurchaseRecord) productDetails.get(0));
        if (launchResult.code != 0) {
            manager.onFailure();
        }
    }
}
