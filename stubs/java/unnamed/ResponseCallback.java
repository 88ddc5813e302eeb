// Stand-in for Play Billing's BillingClientImpl (billing library, not served; there is no Play
// Store here). It connects at once, holds no purchase for the user (unpaid), reports for each
// queried product only a record with a placeholder price line, and cannot sell anything: a launched
// purchase ends as "item unavailable". Only test code may add a purchase to ownedPurchases.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class ResponseCallback {
    /** Purchases the store holds for this user: none. Written only by test code. */
    public static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();
    /** Price line of every product detail this stand-in reports (it knows no prices). */
    public static final String PRICE_LINE = "n/a";

    private static ExecutorService background;

    public final Object lock = new Object();
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final Context context;
    public final PurchaseUpdateListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResponseCallback(PendingPurchaseOptions options, Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.purchasesListener = listener;
    }

    public ResponseCallback(PendingPurchaseOptions options, Context context) {
        this(options, context, null);
    }

    /** Connects at once; setup is reported on the main thread. */
    public void connect(PurchaseCallbacks callbacks) {
        synchronized (lock) {
            state = 2;
        }
        mainHandler.post(() -> callbacks.accept(BillingResultFactory.ok));
    }

    public void disconnect() {
        synchronized (lock) {
            state = 3;
        }
    }

    public boolean isReady() {
        synchronized (lock) {
            return state == 2;
        }
    }

    public void acknowledge(AcknowledgeParams params, TypedDelegate2 listener) {
        ResponseStatus result = isReady() ? BillingResultFactory.ok : BillingResultFactory.serviceDisconnected;
        mainHandler.post(() -> listener.onResult(result));
    }

    /** Answers each queried product with a record carrying only the placeholder price line. */
    public void queryProductDetailsAsync(TypedDelegate2 params, PurchasesListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onPurchasesUpdated(BillingResultFactory.serviceDisconnected, new ArrayList()));
            return;
        }
        ArrayList details = new ArrayList();
        for (Object product : (List) params.payload) {
            SettingsBuilder spec = (SettingsBuilder) product;
            details.add(new PurchaseRecord(spec.productId, spec.productType, new PurchaseDetails(PRICE_LINE)));
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResultFactory.ok, details));
    }

    /** Nothing can be bought here: the flow ends with the owned purchase, or "item unavailable". */
    public ResponseStatus launchBillingFlow(Activity activity, PurchaseRecord details) {
        if (!isReady()) {
            return BillingResultFactory.serviceDisconnected;
        }
        List owned = queryPurchases();
        ResponseStatus result = owned.isEmpty() ? BillingResultFactory.itemUnavailable : BillingResultFactory.ok;
        if (purchasesListener != null) {
            mainHandler.post(() -> purchasesListener.accept(result, owned.isEmpty() ? null : owned));
        }
        return result;
    }

    /** The in-app purchases the store holds for the user. */
    public List queryPurchases() {
        return new ArrayList(ownedPurchases);
    }

    public void logEvent(int reason, int operation, ResponseStatus result) {
        Log.d("BillingClient", "operation " + operation + " reason " + reason + ": " + result.code);
    }

    public ResponseStatus buildFailureResult() {
        synchronized (lock) {
            return state == 0 || state == 3 ? BillingResultFactory.serviceDisconnected : BillingResultFactory.overrideFailure;
        }
    }

    public ExecutorService getBackgroundExecutor() {
        synchronized (ResponseCallback.class) {
            if (background == null) {
                background = Executors.newSingleThreadExecutor();
            }
            return background;
        }
    }

    public Handler getMainExecutor() {
        return mainHandler;
    }

    /** Runs the call in the background; onTimeout runs on the main thread if it is not done in time. */
    public static Future executeWithTimeout(Callable callable, long timeoutMillis, Runnable onTimeout, ExecutorService executor, Handler handler) {
        try {
            Future future = executor.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (RejectedExecutionException e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
