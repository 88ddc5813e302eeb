// Stand-in for Google Mobile Ads' mediation adapter listener binder (not served).
package unnamed;

import android.os.RemoteException;

public interface MediationAdapterListener {
    void onAdClosed() throws RemoteException;
}
