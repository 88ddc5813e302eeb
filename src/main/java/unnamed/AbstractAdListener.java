/*
 * Supplies empty defaults for the close, failure, pause and load callbacks, and fixes two entry
 * points: a generic event goes to onAdStarted and handleFailure goes to onAdFailed.
 */
package unnamed;

public abstract class AbstractAdListener implements AdEventListener4 {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(final AdEvent adEvent) {
    }

    @Override
    public void onAdPaused() {
    }

    @Override
    public void onAdLoaded(final AdEvent adEvent) {
    }

    @Override
    public final void onAdEvent(final AdEvent adEvent) {
        onAdStarted(adEvent);
    }

    @Override
    public final void handleFailure(final AdEvent adEvent) {
        onAdFailed(adEvent);
    }
}
