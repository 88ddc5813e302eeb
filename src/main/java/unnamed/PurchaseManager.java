/*
 * Drives a Play Billing flow for a single in-app upgrade product. accept(ResponseStatus) reacts to
 * a billing result: non-zero codes run the failure path, and code 0 dispatches on connectionState
 * to query product details or launch a timed call. accept(ResponseStatus, List) inspects purchase
 * updates for the upgrade id; it acknowledges purchased items whose orderId starts with GPA and
 * shows a toast for pending ones. acknowledge and onFailure post the success or failure runnables
 * to the main handler and update the static sFlags shared by all instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import io.pellalix.wavstudio.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class PurchaseManager implements PurchaseUpdateListener, PurchaseCallbacks {
    public final Context appContext;
    public final Activity activity;
    /**
     * accept and acknowledge call this without a null check, so it must be set before they run;
     * releaseClient tolerates null.
     */
    public ResponseCallback billingClient;
    public Runnable successRunnable;
    public Runnable failureRunnable;
    public String productId;
    /**
     * Selects what a successful accept does. 0 queries the fixed upgrade product, 1 launches a
     * timed background call, and 3 queries productId. 2 and any other value do nothing.
     */
    public int connectionState;
    public final Handler mainHandler = new Handler();
    /**
     * Static, so every PurchaseManager shares it. Bit 4 (value 16) is set by acknowledge and makes
     * later flows in states 0 and 1 jump straight to acknowledge(null).
     */
    public static final Logger2 sFlags = new Logger2(1);
    public static long lastPurchaseTime = 0;
    public AudioFocusHolder queryListener;

    static {
        sFlags.flags = 0;
    }

    public PurchaseManager(Context context, Activity activity) {
        this.appContext = context;
        this.activity = activity;
    }

    public final void releaseClient() {
        ResponseCallback responseCallback = billingClient;
        if (responseCallback == null) {
            return;
        }
        int state;
        // The state is read under the client's own lock, and the client is disconnected only when
        // that state is 2.
        synchronized (responseCallback.lock) {
            state = responseCallback.state;
        }
        if (state == 2) {
            billingClient.disconnect();
        }
    }

    public final void acknowledge(Purchase purchase) {
        if (purchase != null) {
            JSONObject json = purchase.c;
            // optBoolean defaults to true, so a purchase JSON without an acknowledged key is
            // treated as already acknowledged and only releases the client.
            if (!json.optBoolean("acknowledged", true)) {
                TypedDelegate2 ackListener = new TypedDelegate2(9, this);
                // Prefers the token key and falls back to purchaseToken; with neither key present,
                // org.json's optString yields an empty string.
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token != null) {
                    AcknowledgeParams acknowledgeParams = new AcknowledgeParams(2);
                    acknowledgeParams.token = token;
                    billingClient.acknowledge(acknowledgeParams, ackListener);
                } else {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
            } else {
                releaseClient();
            }
        } else {
            releaseClient();
        }
        // Success is posted even for a null or already-acknowledged purchase. The flags are then
        // set to exactly 16, which replaces every other bit.
        if (successRunnable != null) {
            mainHandler.post(successRunnable);
        }
        sFlags.flags = 16;
    }

    public final void onPurchasePending(Purchase purchase) {
    }

    public final void onFailure() {
        Runnable runnable = failureRunnable;
        if (runnable != null) {
            mainHandler.post(runnable);
        }
        // Resetting all bits to 0 means a later successful result goes through the query or launch
        // path again instead of acknowledge(null).
        sFlags.flags = 0;
        releaseClient();
    }

    public final void accept(ResponseStatus billingResult) {
        int code = billingResult.code;
        if (code == 3) {
            // Code 3 also schedules an ActivityHolder task 500 ms later, before the shared failure
            // handling runs.
            mainHandler.postDelayed(new ActivityHolder(17, this), 500);
            onFailure();
        } else if (code != 0) {
            onFailure();
        } else {
            int state = connectionState;
            if (state == 0) {
                String productId = this.productId;
                // Extracts bit 4. After acknowledge the flags equal 16, and 16 >> 4 & 1 is 1, so
                // this branch posts success through acknowledge(null).
                if ((sFlags.flags >> 4 & 1) == 1) {
                    acknowledge(null);
                    return;
                } else if (activity != null) {
                    ArrayList arrayList = new ArrayList();
                    SettingsBuilder settingsBuilder = new SettingsBuilder();
                    settingsBuilder.productId = "wavstudio_pro_upgrade";
                    settingsBuilder.productType = "inapp";
                    arrayList.add(settingsBuilder.build());
                    TimeChangeListener timeChangeListener = new TimeChangeListener(15, false);
                    timeChangeListener.setProductList(arrayList);
                    if (((ImmutableArrayBase) timeChangeListener.productList) != null) {
                        TypedDelegate2 queryParams = new TypedDelegate2(timeChangeListener);
                        // The query is for the fixed upgrade id, but the listener receives
                        // this.productId.
                        billingClient.queryProductDetailsAsync(queryParams, new AudioFocusHolder(this, productId, 11, false));
                        return;
                    }
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
            } else if (state == 1) {
                String productId = this.productId;
                if ((sFlags.flags >> 4 & 1) == 1) {
                    acknowledge(null);
                } else {
                    ResponseCallback responseCallback = billingClient;
                    LaunchOptions launchOptions = new LaunchOptions(this, 6, productId);
                    responseCallback.getClass();
                    // Three routes end in a failure result delivered to launchOptions with an
                    // empty list: the client is not ready, the product type is empty, or
                    // executeWithTimeout returns null.
                    if (!responseCallback.isReady()) {
                        ResponseStatus disconnectedResult = BillingResultFactory.serviceDisconnected;
                        responseCallback.logEvent(2, 9, disconnectedResult);
                        Status2 emptyValue = ImmutableArrayBase.emptyValue;
                        launchOptions.notifyResult(disconnectedResult, ImmutableObjectArray.EMPTY);
                    } else if (TextUtils.isEmpty("inapp")) {
                        ClientConstants.logError("BillingClient", "Please provide a valid product type.");
                        ResponseStatus invalidTypeResult = BillingResultFactory.invalidProductType;
                        responseCallback.logEvent(50, 9, invalidTypeResult);
                        Status2 emptyValue = ImmutableArrayBase.emptyValue;
                        launchOptions.notifyResult(invalidTypeResult, ImmutableObjectArray.EMPTY);
                    } else if (ResponseCallback.executeWithTimeout(new BillingCallable(responseCallback, 0, launchOptions), 30000, new ActionRunnable(responseCallback, 28, launchOptions), responseCallback.getBackgroundExecutor(), responseCallback.getMainExecutor()) == null) {
                        ResponseStatus failureResult = responseCallback.buildFailureResult();
                        responseCallback.logEvent(25, 9, failureResult);
                        Status2 emptyValue = ImmutableArrayBase.emptyValue;
                        launchOptions.notifyResult(failureResult, ImmutableObjectArray.EMPTY);
                    }
                }
            } else if (state == 2) {
            } else {
                // Unlike state 0, this branch ignores the acknowledged bit, queries
                // this.productId, and sends results to a kind-10 TypedDelegate.
                if (state == 3) {
                    String productId = this.productId;
                    ArrayList arrayList = new ArrayList();
                    SettingsBuilder settingsBuilder = new SettingsBuilder();
                    settingsBuilder.productId = productId;
                    settingsBuilder.productType = "inapp";
                    arrayList.add(settingsBuilder.build());
                    TimeChangeListener timeChangeListener = new TimeChangeListener(15, false);
                    timeChangeListener.setProductList(arrayList);
                    if (((ImmutableArrayBase) timeChangeListener.productList) != null) {
                        TypedDelegate2 queryParams = new TypedDelegate2(timeChangeListener);
                        billingClient.queryProductDetailsAsync(queryParams, new TypedDelegate(10, this));
                        return;
                    }
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
            }
        }
    }

    public final void accept(ResponseStatus billingResult, List list) {
        // A non-zero code only releases the client. A code of 0 with a null list does nothing.
        if (billingResult.code != 0) {
            releaseClient();
        } else if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                Iterator productIds = purchase.a().iterator();
                while (productIds.hasNext()) {
                    // Ids match case-insensitively. A purchase that lists the upgrade id twice is
                    // processed twice.
                    if (((String) productIds.next()).equalsIgnoreCase("wavstudio_pro_upgrade")) {
                        // b() value 1 goes through the orderId check, 2 shows the pending-purchase
                        // toast, and any other value is ignored.
                        if (purchase.b() == 1) {
                            String orderId = purchase.c.optString("orderId");
                            if (TextUtils.isEmpty(orderId)) {
                                orderId = null;
                            }
                            // Compares lowercased text, so an id such as "GPA.1234" becomes
                            // "gpa.1234" and matches "gpa". A missing or empty orderId becomes
                            // null and goes to onPurchasePending, which does nothing.
                            if (orderId == null ? false : orderId.toLowerCase().startsWith("GPA".toLowerCase())) {
                                acknowledge(purchase);
                            } else {
                                onPurchasePending(purchase);
                            }
                        } else if (purchase.b() == 2) {
                            // Duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(appContext, appContext.getResources().getString(R.string.alert_pending_purchase), 1).show();
                        }
                    }
                }
            }
        }
    }
}
