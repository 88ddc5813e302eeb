// Stand-in for Play Billing's BillingClient.Builder (billing library, not served).
package unnamed;

import android.content.Context;

public final class BillingBuilder {
    public final Context context;
    public Object pendingOptions;
    public Object listener;

    public BillingBuilder(Context context) {
        this.context = context;
    }

    /** The testing client (billing overrides for licence testers) is never used here. */
    public boolean useExtendedClient() {
        return false;
    }
}
