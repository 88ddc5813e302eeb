/*
 * Keeps a transitioning view in the scene root's overlay while an animation runs and takes it out
 * afterwards. It listens to the animator's start, pause, resume and end, and to transition events.
 * cleanUp clears a tag on tagTarget, removes the view from the overlay and clears overlayAttached.
 * Transition end or cancel only unregisters this listener from the event source.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionOverlayListener extends AnimatorListenerAdapter implements AdEventListener4 {
   /**
    * Starts true; a reverse start sets it again, and cleanUp clears it.
    */
   public boolean overlayAttached;
   public final View tagTarget;
   public final Transition transition;
   public final ViewGroup sceneRoot;
   public final View transitioningView;

   public TransitionOverlayListener(Transition transition, ViewGroup sceneRoot, View transitioningView, View tagView) {
      super();
      this.overlayAttached = true;
      this.transition = transition;
      this.sceneRoot = sceneRoot;
      this.transitioningView = transitioningView;
      this.tagTarget = tagView;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      cleanUp();
   }

   @Override
   public final void onAnimationEnd(Animator animator, boolean isReverse) {
      // Only a forward end cleans up; a reverse end leaves the view in the overlay.
      if (!isReverse) {
         cleanUp();
      }

   }

   @Override
   public final void onAnimationPause(Animator animator) {
      // Pausing takes the view out of the overlay without changing overlayAttached.
      this.sceneRoot.getOverlay().remove(this.transitioningView);
   }

   @Override
   public final void onAnimationResume(Animator animator) {
      // On resume the view is added back only if it has no parent; if another parent holds it, the
      // transition is cancelled instead.
      if (this.transitioningView.getParent() == null) {
         this.sceneRoot.getOverlay().add(this.transitioningView);
      } else {
         this.transition.cancel();
      }

   }

   @Override
   public final void onAnimationStart(Animator animator, boolean isReverse) {
      if (isReverse) {
         // Reverse playback puts the view back under the same tag key that cleanUp later clears,
         // and adds it to the overlay again.
         this.tagTarget.setTag(2131362335, this.transitioningView);
         this.sceneRoot.getOverlay().add(this.transitioningView);
         this.overlayAttached = true;
      }

   }

   /**
    * A resumed transition triggers cleanUp while the view is still marked as attached.
    */
   @Override
   public final void onTransitionResume(AdEvent ao) {
      if (this.overlayAttached) {
         this.cleanUp();
      }

   }

   @Override
   public final void onTransitionPause(AdEvent ao) {
   }

   /**
    * Cancel only unregisters this listener; removing the view is left to the animator callbacks.
    */
   @Override
   public final void onTransitionCancel(AdEvent ao) {
      ao.removeListener(this);
   }

   @Override
   public final void onTransitionStart(AdEvent ao) {
   }

   @Override
   public final void onTransitionEnd(AdEvent ao) {
      ao.removeListener(this);
   }

   @Override
   public final void onTransitionCapture() {
   }

   @Override
   public final void onTransitionMark() {
   }

   public final void cleanUp() {
      this.tagTarget.setTag(2131362335, (Object)null);
      this.sceneRoot.getOverlay().remove(this.transitioningView);
      this.overlayAttached = false;
   }
}
