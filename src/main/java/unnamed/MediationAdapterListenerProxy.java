/*
 * Client-side Binder proxy for the mediation adapter listener interface named in the super
 * constructor. Each callback fills a parcel from obtainParcel with its arguments and sends it
 * through BaseProxy.transact under a fixed transaction code. No two methods share a code, and each
 * code must match what the remote stub expects. The write order of the arguments forms the wire
 * format. onNativeAd and onAdFailedCode send nothing.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbwi;

public final class MediationAdapterListenerProxy extends BaseProxy implements AdListener {
    public MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 3);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Parcel obtainParcel = obtainParcel();
        // Only the error code is sent, under transaction 3.
        obtainParcel.writeInt(i);
        transact(obtainParcel, 3);
    }

    @Override
    public final void onAdImpression() {
        transact(obtainParcel(), 20);
    }

    @Override
    public final void onAdLeftApplication() {
        transact(obtainParcel(), 15);
    }

    @Override
    public final void onRewarded(String str, int i) {
        Parcel obtainParcel = obtainParcel();
        // The int is written before the string, and the receiving side must read them in that
        // order.
        obtainParcel.writeInt(i);
        obtainParcel.writeString(str);
        transact(obtainParcel, 22);
    }

    @Override
    public final void onNativeAd(zzbwi zzbwi) {
        // No transaction is made: throw null raises a NullPointerException for every caller.
        throw null;
    }

    @Override
    public final void onAdResponse(ResponseInfo responseInfo) {
        Parcel obtainParcel = obtainParcel();
        // The response info is written with the plain parcelable helper, unlike the zze callbacks,
        // which use the optional variant.
        ParcelUtils2.writeParcelable(obtainParcel, responseInfo);
        transact(obtainParcel, 16);
    }

    @Override
    public final void onAdClosed() {
        transact(obtainParcel(), 11);
    }

    @Override
    public final void onAdStarted() {
        transact(obtainParcel(), 13);
    }

    @Override
    public final void onAdFailedCode(int code) {
        // Like onNativeAd, this throws NullPointerException and sends nothing.
        throw null;
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        transact(obtainParcel, 9);
    }

    @Override
    public final void onCustomEvent(String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        transact(obtainParcel, 21);
    }

    @Override
    public final void onAdLoaded() {
        transact(obtainParcel(), 1);
    }

    @Override
    public final void onAdClicked() {
        transact(obtainParcel(), 2);
    }

    @Override
    public final void onAdDismissed() {
        transact(obtainParcel(), 8);
    }

    @Override
    public final void onAdCustomData(CreatorBridge bundle, String str) {
        Parcel obtainParcel = obtainParcel();
        // The parcelable goes first and the string second, under transaction 10.
        ParcelUtils2.writeParcelable(obtainParcel, bundle);
        obtainParcel.writeString(str);
        transact(obtainParcel, 10);
    }

    @Override
    public final void onAdOpened() {
        transact(obtainParcel(), 4);
    }

    @Override
    public final void onAdRequested(zze zze) {
        Parcel obtainParcel = obtainParcel();
        // Transactions 23 and 24 carry the same payload shape and differ only in their code.
        ParcelUtils2.writeOptionalParcelable(obtainParcel, zze);
        transact(obtainParcel, 23);
    }

    @Override
    public final void onAdCompleted() {
        transact(obtainParcel(), 6);
    }

    @Override
    public final void onAdLeftApp() {
        transact(obtainParcel(), 5);
    }

    @Override
    public final void onVideoComplete() {
        transact(obtainParcel(), 18);
    }

    @Override
    public final void onAdRequestFailed(zze zze) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils2.writeOptionalParcelable(obtainParcel, zze);
        transact(obtainParcel, 24);
    }
}
