// Stand-in for Google Mobile Ads internals (not served): the remote side of a request.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public interface Sender {
    void send(zze payload) throws RemoteException;
}
