package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The editor's start gate (EditorActivity: `new ControlList(this, this).request(code, task, ..)`):
 * the task runs on the main thread once the screen may take input. Nothing else is requested
 * here: the ad consent this may have waited for is a stand-in that never asks.
 */
public final class ControlList implements DoubleParamSink {
    public final Activity activity;
    public final Object owner;
    /** Built with (kind, owner) it is an effect control's listener: 4 chorus depth (%), 21 reverb reflections. */
    public final int kind;

    public ControlList(int kind, Object owner) {
        this.activity = null;
        this.owner = owner;
        this.kind = kind;
    }

    public ControlList(Activity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
        this.kind = -1;
    }

    @Override
    public final void setParams(double value, double fraction) {
        if (kind == 4) {
            ChorusEffect chorus = (ChorusEffect) owner;
            // 100% sweeps 5 ms.
            chorus.depth = (float) (value / 100.0 * 0.005 * chorus.audio.getSampleCount());
        } else if (kind == 21) {
            ReverbEffect reverb = (ReverbEffect) owner;
            reverb.leftReverb.reflections = (int) value;
            if (reverb.stereo) {
                reverb.rightReverb.reflections = (int) value;
            }
        }
    }

    public final void request(int code, Runnable onReady, Object arg1, Object arg2) {
        if (onReady != null) {
            new Handler(Looper.getMainLooper()).post(onReady);
        }
    }
}
