/*
 * Relays each frame of a ValueAnimator to a ViewTransition, passing the same start and end views
 * every time along with the animator's current progress.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatedViewUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final ViewTransition updater;
    public final View startView;
    public final View endView;
    
    public AnimatedViewUpdater(final ViewTransition updater, final View startView, final View endView) {
        this.updater = updater;
        this.startView = startView;
        this.endView = endView;
    }
    
    /**
     * getAnimatedFraction is the interpolated fraction, so with an overshooting interpolator it
     * can fall outside 0 to 1.
     */
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.updater.update(this.startView, this.endView, valueAnimator.getAnimatedFraction());
    }
}
