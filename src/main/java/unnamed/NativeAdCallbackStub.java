/*
 * Binder stub that receives native-ad load results from another process and passes them to a local
 * NativeLoadListener. onTransact reads code 1 as a loaded ad mapper, code 2 as a failure message
 * and code 3 as a failure object; any other code returns false. On a successful load, the mapper
 * is stored in the shared NativeAdMapperHolder before the listener's onAdLoaded runs, so the
 * listener can read it from there.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class NativeAdCallbackStub extends BinderStub2 implements AdEventListener3 {
    public final NativeAdMapperHolder mapperHolder;
    public final CallbackHolder listenerHolder;

    public NativeAdCallbackStub(NativeAdMapperHolder nativeAdMapperHolder, CallbackHolder callbackHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
        this.mapperHolder = nativeAdMapperHolder;
        this.listenerHolder = callbackHolder;
    }

    /**
     * Also reached through transaction code 3. The listener in listenerHolder must be a
     * NativeLoadListener, or the cast throws.
     */
    @Override
    public final void onResult(zze zze) {
        ((NativeLoadListener) this.listenerHolder.listener).onAdFailed(zze);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel reply) {
        CallbackHolder callbackHolder = this.listenerHolder;
        if (i != 1) {
            if (i == 2) {
                // Code 2 carries only a message string, which the listener receives together with
                // 0 as its second argument.
                String readString = parcel.readString();
                ParcelUtils2.enforceFullRead(parcel);
                ((NativeLoadListener) callbackHolder.listener).onAdFailedWithMessage(readString, 0);
            } else if (i != 3) {
                return false;
            } else {
                zze zze = (zze) ParcelUtils2.createParcelable(parcel, com.google.android.gms.ads.internal.client.zze.CREATOR);
                ParcelUtils2.enforceFullRead(parcel);
                onResult(zze);
            }
        } else {
            ButtonClickListener buttonClickListener;
            IBinder readStrongBinder = parcel.readStrongBinder();
            if (readStrongBinder == null) {
                buttonClickListener = null;
            } else {
                // A binder from the same process yields its local object directly; a remote one is
                // wrapped in a proxy. A null binder stores null as the mapper.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                if (queryLocalInterface instanceof ButtonClickListener) {
                    buttonClickListener = (ButtonClickListener) queryLocalInterface;
                } else {
                    buttonClickListener = new UnifiedNativeAdMapperProxy(readStrongBinder);
                }
            }
            ParcelUtils2.enforceFullRead(parcel);
            // Stored before onAdLoaded, so the listener already sees the new mapper when it is
            // called.
            this.mapperHolder.adMapper = buttonClickListener;
            ((NativeLoadListener) callbackHolder.listener).onAdLoaded();
        }
        // Every handled code writes a no-exception header to the reply and returns true.
        reply.writeNoException();
        return true;
    }
}
