/*
 * Stand-in for a Google Play services binder proxy. There is no remote service here: a
 * transaction is dropped.
 */
package unnamed;

import android.os.Parcel;

public class BaseProxy {
    public Parcel obtainParcel() {
        return Parcel.obtain();
    }

    public void transact(Parcel parcel, int code) {
        parcel.recycle();
    }
}
