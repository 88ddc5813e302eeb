package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/** Stand-in for RecyclerView DefaultItemAnimator's remove-animation end listener (ActivityHolder 22) */
public class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator owner;
    public final ItemViewHolder holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    public RemoveAnimationListener(ListItemAnimator owner, ItemViewHolder holder, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        view.setAlpha(1.0F);
        owner.removeAnimations.remove(holder);
    }
}
