/*
 * An Android IInterface with a single callback, onResult, which receives a wrapper, request and
 * callback together.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbyy;

public interface ResultCallback extends IInterface
{
    public void onResult(final WrappedObject wrapper, final zzbyy request, final RequestCallback callback);
}
