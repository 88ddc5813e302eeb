/*
 * Callback interface whose only method receives one zze event object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdEventListener3 extends IInterface {
    public void onResult(zze event);
}
