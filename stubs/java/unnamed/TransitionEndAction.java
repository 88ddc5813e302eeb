package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX fragment transition end (ActivityHolder 8: ends the view's transition in its container, completes the effect) */
public class TransitionEndAction {
    public ViewGroup container;
    public View view;
    public Effect effect;

    public interface Effect {
        void complete();
    }
}
