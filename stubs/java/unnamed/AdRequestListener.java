// Stand-in for Google Mobile Ads internals (not served): a listener of an ad request and its
// response parcel (NoOpAdCallback implements it).
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

public interface AdRequestListener {
    void onResponse(zzbvk response);

    void onRequest(RequestData request);
}
