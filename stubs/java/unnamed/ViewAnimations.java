package unnamed;

import android.view.View;

/** Stand-in for Material transition helper (TaskDispatcher2 10 applies a transition's start values) */
public final class ViewAnimations {
    public static void applyTransition(View view, SafeTaskHolder values) {
        view.setAlpha(1.0F);
    }
}
