// Stand-in for Google Mobile Ads' remote ad-load callback binder (not served).
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface RemoteAdCallback {
    void onAdFailed(zze error) throws RemoteException;
}
