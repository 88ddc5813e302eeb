/*
 * Forwards ad-closed and ad-clicked events to adListenerDelegate when one is set.
 */
package unnamed;

public final class ForwardingAdListener extends BaseAdListener implements AdLifecycleListener {
    /**
     * Starts null and can be assigned at any time. Events that arrive while it is null are
     * dropped.
     */
    public AdLifecycleListener adListenerDelegate;

    @Override
    public final synchronized void onAdClosed() {
        AdLifecycleListener adLifecycleListener;
        if (this.adListenerDelegate != null) {
            adLifecycleListener = this.adListenerDelegate;
            adLifecycleListener.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        AdLifecycleListener adLifecycleListener;
        if (this.adListenerDelegate != null) {
            adLifecycleListener = this.adListenerDelegate;
            adLifecycleListener.onAdClicked();
        }
    }
}
