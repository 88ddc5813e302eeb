/*
 * Stand-in for a Google Play services binder proxy. There is no remote service here: a
 * transaction is dropped.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy {
    /** The remote binder, its interface descriptor and the proxy's kind (first-commit proxies). */
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public BaseProxy() {
        this(null, null, 0);
    }

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel parcel, int code) throws android.os.RemoteException {
        parcel.recycle();
    }

    /** The one-way call of the overlay proxies (TaskDispatcher2 25/26); a remote call may fail. */
    public Parcel obtainData() {
        return obtainParcel();
    }

    public void transactOneway(Parcel parcel, int code) throws android.os.RemoteException {
        transact(parcel, code);
    }
}
