package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen's banner slot. attachView puts the banner into the screen's ad frame unless the
 * inflate_ad_containers preference turned ads off; pause and resume follow the screen. Also holds
 * the settle state of a bottom sheet (behavior, targetState, isContinuingSettling) for the
 * sheet's settle runnable.
 */
public final class AdContainer {
    public final Object context;
    /** The ad source that requests banners; null while none is set up. */
    public Object source;
    public FrameLayout frame;
    public AdViewFactory banner;
    public boolean paused;

    public Object behavior;
    public View settlingView;
    public Runnable settleRunnable;
    public int targetState;
    public boolean isContinuingSettling;

    public AdContainer(Context context) {
        this.context = context;
    }

    /** size null leaves the banner's size to the frame. */
    public void attachView(FrameLayout frame, ScreenSpec size) {
        this.frame = frame;
        if (!new AppPreferences((Context) context).prefs.getBoolean("inflate_ad_containers", true)) {
            frame.setVisibility(View.GONE);
            return;
        }
        if (banner == null) {
            banner = new AdViewFactory((Context) context);
            banner.size = size;
        }
        View view = (View) banner.view;
        if (view.getParent() == null) {
            frame.addView(view);
        }
        frame.setVisibility(View.VISIBLE);
        if (paused) {
            banner.pause();
        }
    }

    public void pause() {
        paused = true;
        if (banner != null) {
            banner.pause();
        }
    }

    public void resume() {
        paused = false;
        if (banner != null) {
            banner.resume();
        }
    }

    /** Settles the sheet towards state on the next animation frames. */
    public void continueSettlingToState(int state) {
        targetState = state;
        if (!isContinuingSettling && settlingView != null && settleRunnable != null) {
            settlingView.postOnAnimation(settleRunnable);
            isContinuingSettling = true;
        }
    }
}
