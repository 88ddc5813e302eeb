package unnamed;

import android.os.RemoteException;

/**
 * An ad callback that forwards click callbacks to the remote listener.
 */
public final class AdClickForwarder implements AdEventListener, AdLifecycleListener {
    public AdEventTarget listener;

    @Override
    public synchronized void onAdClicked() {
        if (listener != null) {
            try {
                listener.onAdClicked();
            } catch (RemoteException e) {
                AdLog.error("Remote Exception at onAdClicked.", e);
            }
        }
    }

    @Override
    public synchronized void onAdImpression() {
        // This forwarder does not react to ad impressions.
    }

    @Override
    public synchronized void onPhysicalClick() {
        if (listener != null) {
            try {
                listener.onAdClicked();
            } catch (RemoteException e) {
                AdLog.error("Remote Exception at onPhysicalClick.", e);
            }
        }
    }
}
