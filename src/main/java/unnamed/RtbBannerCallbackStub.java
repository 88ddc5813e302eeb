/*
 * Receives binder transactions for the rtb banner callback, decodes each parcel, and stores any
 * delivered banner view or interscroller ad in the shared holder. It then forwards a loaded or
 * failure event to the DelegatingAdListener held in callbacks. Codes 1 and 4 report a load, and
 * codes 2 and 3 report a failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;

public final class RtbBannerCallbackStub extends BinderStub2 implements BannerCallback {
    public final NativeAdMapperHolder holder;
    public final CallbackHolder callbacks;

    public RtbBannerCallbackStub(NativeAdMapperHolder n, CallbackHolder callbacks) {
        // Passes the rtb IBannerCallback descriptor string to BinderStub2.
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.holder = n;
        this.callbacks = callbacks;
    }

    @Override
    public final void onFailure(zze zze) {
        DelegatingAdListener delegatingAdListener = (DelegatingAdListener) this.callbacks.listener;
        delegatingAdListener.onFailure(zze);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        DelegatingAdListener delegatingAdListener;
        switch (i) {
            case 1:
                WrappedObject wrapped = WrapperUtil.asInterface(parcel.readStrongBinder());
                ParcelUtils2.checkEnd(parcel);
                // The view is stored before onLoaded is called, so the listener can read it from
                // the holder.
                this.holder.view = (View) WrapperUtil.unwrap(wrapped);
                delegatingAdListener = (DelegatingAdListener) this.callbacks.listener;
                delegatingAdListener.onLoaded();
                break;
            case 2:
                String readString = parcel.readString();
                ParcelUtils2.checkEnd(parcel);
                delegatingAdListener = (DelegatingAdListener) this.callbacks.listener;
                // A failure that arrives as a plain message is forwarded with code 0.
                delegatingAdListener.onFailureMessage(readString, 0);
                break;
            case 3:
                zze error = (zze) ParcelUtils2.readTyped(parcel, zze.CREATOR);
                ParcelUtils2.checkEnd(parcel);
                this.onFailure(error);
                break;
            case 4:
                IBinder readStrongBinder = parcel.readStrongBinder();
                RewardedAdapter interscrollerAd;
                // A null binder stores a null ad; a binder whose local interface is a
                // RewardedAdapter is used as is, and any other is wrapped in a new
                // RewardedAdapter.
                if (readStrongBinder == null) {
                    interscrollerAd = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder
                            .queryLocalInterface(
                                    "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    interscrollerAd = queryLocalInterface instanceof RewardedAdapter
                            ? (RewardedAdapter) queryLocalInterface
                            : new RewardedAdapter(readStrongBinder);
                }
                ParcelUtils2.checkEnd(parcel);
                this.holder.interscrollerAd = interscrollerAd;
                delegatingAdListener = (DelegatingAdListener) this.callbacks.listener;
                delegatingAdListener.onLoaded();
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
