/*
 * Handles an ad being closed in one of two ways, chosen by the constructor used. With kind 0 the
 * target is a SafeTaskHolder: its interstitial is cleared and a new one is requested for the
 * editor activity, and a LoadCallback receives the result. Otherwise the target holder's listener
 * is told on the main thread that the ad closed.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import io.pellalix.wavstudio.activities.EditorActivity;

public final class AdClosedCallback extends FileUtils {
    /**
     * 0 selects the reload path; any other value, such as the 1 set by the adapter constructor,
     * selects the listener path.
     */
    public final int kind;
    public final Object target;

    /**
     * Only the listener is kept as the target; the adapter is not stored.
     */
    public AdClosedCallback(final AbstractAdViewAdapter adapter, final AdapterListener adapterListener) {
        super(13);
        this.kind = 1;
        this.target = adapterListener;
    }
    
    public AdClosedCallback(final SafeTaskHolder safeTaskHolder, final TypedDelegate typedDelegate) {
        super(13);
        this.kind = 0;
        this.target = safeTaskHolder;
    }
    
    public final void dispatchAdClosed() {
        switch (this.kind) {
            default: {
                final CompatHolder adapterListener = (CompatHolder)this.target;
                adapterListener.getClass();
                // The main-thread check runs before anything is logged or forwarded.
                Preconditions2.checkMainThread("#008 Must be called on the main UI thread.");
                MessageUtils.info("Adapter called onAdClosed.");
                try {
                    ((MediationAdapterListener)adapterListener.listener).onAdClosed();
                }
                catch (RemoteException ex) {
                    // A RemoteException is logged and swallowed, so the caller never sees it.
                    MessageUtils.warn((Throwable)ex, "#007 Could not call remote method.");
                }
                return;
            }
            case 0: {
                final SafeTaskHolder safeTaskHolder = (SafeTaskHolder)this.target;
                // The holder has no ad from here until a load result arrives.
                safeTaskHolder.interstitialAd = null;
                ActivityCoordinator activityCoordinator = new ActivityCoordinator(2);
                AdCallbackWrapper adRequest = new AdCallbackWrapper(activityCoordinator);
                InterstitialLoader.load((EditorActivity)safeTaskHolder.activity, "ca-app-pub-0000000000000000/0000000000", adRequest, new LoadCallback(safeTaskHolder, 1));
                return;
            }
        }
    }
}
