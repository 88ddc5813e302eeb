/*
 * Client-side Binder proxy for an offline-buffering service: each method writes its arguments in a
 * fixed order into a parcel from BaseProxy and sends it under its own code (1 isEnqueued, 2
 * initialize, 3 enqueue). The two boolean methods read one int from the reply, nonzero meaning
 * true, then recycle the reply; initialize reads no reply. The order of writes must match the
 * order the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.offline.buffering.zza;

public final class OfflineBufferingProxy extends BaseProxy implements OfflineBufferingInterface {
    public OfflineBufferingProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    @Override // unnamed.OfflineBufferingInterface
    public final boolean enqueue(ObjectWrapper objectWrapper, zza payload) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeInterface(obtainParcel, objectWrapper);
        ParcelHelper.writeParcelable(obtainParcel, payload);
        Parcel transactWithReply = transactWithReply(obtainParcel, 3);
        boolean readBoolean = transactWithReply.readInt() != 0;
        // The reply is recycled right after the read, so it must not be touched afterwards.
        transactWithReply.recycle();
        return readBoolean;
    }

    @Override // unnamed.OfflineBufferingInterface
    public final boolean isEnqueued(ObjectWrapper objectWrapper, String str, String str2) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeInterface(obtainParcel, objectWrapper);
        // The two strings follow the wrapped object in this order; swapping them changes what the
        // service receives.
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        Parcel transactWithReply = transactWithReply(obtainParcel, 1);
        boolean readBoolean = transactWithReply.readInt() != 0;
        transactWithReply.recycle();
        return readBoolean;
    }

    @Override // unnamed.OfflineBufferingInterface
    public final void initialize(ObjectWrapper objectWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelHelper.writeInterface(obtainParcel, objectWrapper);
        transact(obtainParcel, 2);
    }
}
