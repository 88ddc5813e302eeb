package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Stand-in for RecyclerView DefaultItemAnimator's change-animation end listener (TaskRunner 10): resets the view and drops the holder from the running list */
public class AnimationListener extends AnimatorListenerAdapter {
    public final ListAnimator owner;
    public final AnimationItem item;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final int kind;

    public AnimationListener(ListAnimator owner, AnimationItem item, ViewPropertyAnimator animator, View view, int kind) {
        this.owner = owner;
        this.item = item;
        this.animator = animator;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        view.setAlpha(1.0F);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
        owner.runningAnimations.remove(kind == 0 ? item.oldHolder : item.newHolder);
    }
}
