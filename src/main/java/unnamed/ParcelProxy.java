/*
 * A Binder proxy whose onResult writes the given bridge as a binder into a fresh parcel and sends
 * it with transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelProxy extends BaseProxy implements ResultCallback2 {
    @Override
    public final void onResult(CreatorBridge creatorBridge) {
        Parcel parcel = obtainParcel();
        ParcelUtils2.writeBinder(parcel, creatorBridge);
        sendParcel(parcel, 1);
    }

    public ParcelProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
