/*
 * Implements AdRequestListener with empty handlers, so every response and request is dropped.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbvk;

/* Ignores every callback. */
public final class NoOpAdCallback implements AdRequestListener {
    @Override
    public final void onResponse(zzbvk zzbvk) {}
    
    @Override
    public final void onRequest(RequestData requestData) {}
}
