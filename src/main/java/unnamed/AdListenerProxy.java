/*
 * Forwards ad lifecycle events across a binder to a remote ad listener. Each callback takes a
 * parcel from BaseProxy, writes any argument, and sends it with a fixed transaction code. The nine
 * methods use codes 1 to 9, one each, and these must match the numbering the remote listener
 * dispatches on.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BaseProxy implements AdListenerInterface {
    public AdListenerProxy(IBinder iBinder) {
        // The descriptor names the remote listener interface; the 3 is handed to BaseProxy
        // unchanged.
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 3);
    }

    @Override
    public final void onAdClicked() {
        sendTransaction(obtainParcel(), 6);
    }

    @Override
    public final void onAdOpened() {
        sendTransaction(obtainParcel(), 4);
    }

    @Override
    public final void onAdImpression() {
        sendTransaction(obtainParcel(), 7);
    }

    @Override
    public final void onAdLeftApplication() {
        sendTransaction(obtainParcel(), 3);
    }

    @Override
    public final void onAdClosed() {
        sendTransaction(obtainParcel(), 5);
    }

    @Override
    public final void onAdLoaded() {
        sendTransaction(obtainParcel(), 1);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        sendTransaction(obtainParcel(), 9);
    }

    @Override
    public final void onAppEvent(zze zze) {
        Parcel parcel = obtainParcel();
        // The app event goes through ParcelUtils2's parcelable writer, so the remote side must
        // read it back in the same format.
        ParcelUtils2.writeParcelable(parcel, zze);
        sendTransaction(parcel, 8);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Parcel parcel = obtainParcel();
        // The error code is the only payload, written as a raw int.
        parcel.writeInt(i);
        sendTransaction(parcel, 2);
    }
}
