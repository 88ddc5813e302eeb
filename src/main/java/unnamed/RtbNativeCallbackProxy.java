/*
 * Client-side Binder proxy for the native callback interface whose descriptor is passed to
 * BaseProxy; onResult sends its argument to the remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RtbNativeCallbackProxy extends BaseProxy implements AdEventListener3 {
    public RtbNativeCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback", 3);
    }

    @Override // unnamed.AdEventListener3
    public final void onResult(zze value) {
        // The value is written into a parcel from obtainParcel and sent with transaction code 3.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils2.writeParcelable(obtainParcel, value);
        transact(obtainParcel, 3);
    }
}
