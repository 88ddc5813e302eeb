/*
 * Binder proxy whose setConfig writes the zze value into a parcel from BaseProxy and sends it
 * under transaction code 4 through transact, reading nothing back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdConfigProxy extends BaseProxy implements AdConfigInterface {
    public AdConfigProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    @Override // unnamed.AdConfigInterface
    public final void setConfig(zze value) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeParcelable(obtainParcel, value);
        transact(obtainParcel, 4);
    }
}
