package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One class serving several roles, chosen by kind. Built with a Context it is a banner (kind 0):
 * view is the banner's view, which pause and resume stop and restart; no ad network answers here,
 * so the banner stays an empty placeholder. Built with (kind, target) it is a listener: 9 the
 * editor's storage dialog, 19 the reverb's cutoff slider.
 */
public final class AdViewFactory implements DoubleParamSink {
    public final int kind;
    public final Object target;
    public Object view;
    public ScreenSpec size;
    public boolean active;

    public AdViewFactory(Context context) {
        this.kind = 0;
        this.target = context;
        this.view = new FrameLayout(context);
        this.active = true;
    }

    public AdViewFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void pause() {
        active = false;
    }

    public void resume() {
        active = true;
    }

    @Override
    public void setParams(double first, double second) {
        if (kind == 19) {
            ReverbEffect reverb = (ReverbEffect) target;
            reverb.leftReverb.cutoff = (float) first / 100f;
            if (reverb.stereo) {
                reverb.rightReverb.cutoff = (float) first / 100f;
            }
        }
    }
}
