package io.pellalix.wavstudio.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.LoadActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityCoordinator;
import unnamed.PurchaseManager;
import unnamed.ResponseCallback;

/**
 * The purchase check as the home-screen widget runs it before recording: mode 1 asks the store for
 * the user's purchases, runs the success path only for the pro upgrade bought with a Play order id,
 * and the failure path otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {
    private final AtomicBoolean succeeded = new AtomicBoolean();
    private final AtomicBoolean failed = new AtomicBoolean();

    @After
    public void tearDown() {
        ResponseCallback.ownedPurchases.clear();
        PurchaseManager.sFlags.flags = 0;
    }

    /** Test-only: the stand-in store holds this purchase for the user. */
    private static void storeHolds(String json) throws Exception {
        ResponseCallback.ownedPurchases.add(new Purchase(json));
    }

    private void runWidgetFlow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new ActivityCoordinator(context, null).startPurchaseFlow(1, () -> succeeded.set(true), () -> failed.set(true), null);
        // The store answers from a background thread; its answer and the paths are posted to the main looper.
        for (int i = 0; i < 500 && !succeeded.get() && !failed.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidUserEndsOnFailurePath() throws Exception {
        runWidgetFlow();
        assertTrue(failed.get());
        assertFalse(succeeded.get());
        assertEquals(0, PurchaseManager.sFlags.flags);
    }

    @Test
    public void paidUserEndsOnSuccessPathAndIsRemembered() throws Exception {
        storeHolds("{\"productId\":\"wavstudio_pro_upgrade\",\"orderId\":\"GPA.3301-1234\",\"purchaseState\":0,\"acknowledged\":true}");
        runWidgetFlow();
        assertTrue(succeeded.get());
        assertFalse(failed.get());
        assertEquals(16, PurchaseManager.sFlags.flags);

        // With the pro flag set, the next check succeeds without asking the store.
        ResponseCallback.ownedPurchases.clear();
        succeeded.set(false);
        runWidgetFlow();
        assertTrue(succeeded.get());
        assertFalse(failed.get());
    }

    @Test
    public void purchaseWithoutPlayOrderIdDoesNotUnlock() throws Exception {
        storeHolds("{\"productId\":\"wavstudio_pro_upgrade\",\"orderId\":\"XYZ.1\",\"purchaseState\":0,\"acknowledged\":true}");
        runWidgetFlow();
        assertFalse(succeeded.get());
        assertEquals(0, PurchaseManager.sFlags.flags);
    }

    @Test
    public void otherProductDoesNotUnlock() throws Exception {
        storeHolds("{\"productId\":\"some_other_product\",\"orderId\":\"GPA.1\",\"purchaseState\":0,\"acknowledged\":true}");
        runWidgetFlow();
        assertTrue(failed.get());
        assertFalse(succeeded.get());
    }

    @Test
    public void launcherUpgradeShowsItsPriceLineAndUnlocksOnlyWhatTheStoreHolds() throws Exception {
        LoadActivity launcher = Robolectric.buildActivity(LoadActivity.class).setup().get();
        shadowOf(launcher).clickMenuItem(R.id.launcher_menu_upgrade);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView price = dialog.findViewById(R.id.progress_text);
        waitFor(() -> price.getText().toString().equals("n/a"));
        // The stand-in store has no product details: the line says so.
        assertEquals("n/a", price.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_bar_linear).getVisibility());

        View buy = dialog.findViewById(R.id.launcher_buy);
        buy.performClick();
        waitFor(() -> false);
        assertEquals(0, PurchaseManager.sFlags.flags);
        storeHolds("{\"productId\":\"wavstudio_pro_upgrade\",\"orderId\":\"GPA.3301-1234\",\"purchaseState\":0,\"acknowledged\":true}");
        buy.performClick();
        waitFor(() -> PurchaseManager.sFlags.flags == 16);
        assertEquals(16, PurchaseManager.sFlags.flags);
    }

    /** Runs the main looper while the store answers from its thread, for at most a second. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
