package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/** Kind 0: when the FX drawer's closing animation ends, its view leaves the container. */
public final class PanelAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final PanelController panel;

    public PanelAnimationListener(int kind, PanelController panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ((ViewGroup) panel.container).removeView((View) panel.contentView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
