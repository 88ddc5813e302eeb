package unnamed;

import android.animation.ValueAnimator;

/** Stand-in for RecyclerView FastScroller (ActivityHolder 15 is its hide runnable) */
public class ScrollbarController {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    /** 0 hidden, 1 showing, 2 shown, 3 hiding. */
    public int animationState;
}
