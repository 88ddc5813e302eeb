/*
 * Relays ad lifecycle callbacks to one listener. A video event is first wrapped into an event
 * object built from its type and value, and an opened ad calls open. Both closed and dismissed
 * call close.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwi;

public class AdEventForwarder extends AdEventBase {
    public final AdEventListener listener;

    public AdEventForwarder(AdContext context, AdSessionInfo session, AdViewFactory viewFactory, AdStore store, AdScheduler scheduler, AdTracker tracker, AdConfig config, AdPolicy policy, AdOverlayBinder overlayBinder, AdEventListener listener, AdSettings settings) {
        // The base constructor takes the shared dependencies in a different order from this one,
        // with tracker moved to the end.
        super(context, session, viewFactory, store, scheduler, config, overlayBinder, policy, settings, tracker);
        this.listener = listener;
    }

    @Override
    public final void onVideoEvent(VideoEventInfo info) {
        zzbwi event = new zzbwi(info.getType(), info.getValue());
        this.listener.dispatchEvent(event);
    }

    @Override
    public final void onAdClosed() {
        this.listener.close();
    }

    @Override
    public final void onAdOpened() {
        this.listener.open();
    }

    @Override
    public final void onAdEvent(zzbwi event) {
        this.listener.dispatchEvent(event);
    }

    @Override
    public final void onAdDismissed() {
        this.listener.close();
    }

}
