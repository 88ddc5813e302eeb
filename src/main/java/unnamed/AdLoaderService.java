/*
 * Declares a binder interface whose callers submit zzm requests and query a unit id, readiness and
 * response id.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdLoaderService extends IInterface
{
    String getAdUnitId();
    
    void loadAd(zzm p0, int p1);
    
    boolean isReady();
    
    void requestAd(zzm p0);
    
    String getResponseId();
}
