/*
 * Wraps a binder as a client proxy for the overlay creator interface, giving its descriptor to the
 * base proxy.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BaseProxy implements AdOverlayCreator {
    public AdOverlayCreatorProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 3);
    }
}
