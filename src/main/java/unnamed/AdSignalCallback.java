/*
 * Android IInterface callback whose single method receives an ad event object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdSignalCallback extends IInterface
{
    void onAdEvent(zze event);
}
