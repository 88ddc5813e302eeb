/*
 * Rebalances and widens stereo audio in place by splitting each frame into mid and side parts. The
 * separation slider scales the side part through the shared panner value, and the balance slider
 * lowers one channel's gain. Mono audio is returned unchanged.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.FloatValue;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class StereoMixer implements AudioEffect{
    /**
     * Per-channel output gains set by the balance slider; at most one of them is below 1 at a
     * time.
     */
    public float leftGain = 1;
    public float rightGain = 1;

    /**
     * Separation factor, starting at 1, which leaves the stereo width as it is.
     */
    public final FloatValue panner;
    public AudioObject audioObject;

    public final EditorActivity editor;

    public StereoMixer(EditorActivity e){
        panner = new FloatValue();
        panner.value = 1;
        editor = e;
    }

    @Override
    public final float[] process(float[] b){
        if (audioObject.getChannels() != 1) {
            float diff;
            float mid;
            for (int x = 0; x < b.length; x+=2){
                // At separation 1 the channels are unchanged. For example, L = 0.6, R = 0.2 gives
                // diff 0.2 and mid 0.4, so the output is 0.6 and 0.2 before gain.
                diff = (b[x] - b[x + 1]) * 0.5f * panner.value;
                // Separation 0 gives both channels the mid value and makes the frame mono: L =
                // 0.6, R = 0.2 become 0.4 and 0.4. Separation 2 doubles the side part, giving 0.8
                // and 0.0.
                mid = (b[x] + b[x + 1]) * 0.5f;
                b[x] = (mid + diff) * leftGain;
                b[x + 1] = (mid - diff) * rightGain;
            }
        }
        return b;
    }

    @Override
    public final int getBlockSize(){
        return 8192;
    }

    @Override
    public final boolean needsChannelChoice(){
        return false;
    }

    @Override
    public final boolean isInPlace(){
        return false;
    }

    @Override
    public final void applyInPlace(FileChannel fc, SelectionRange info, LoadCallback callback){}

    @Override
    public final void finish(){}

    @Override
    public final boolean canHandle(boolean left, boolean right){
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader s){}

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){
        SliderControl gl = new SliderControl(editor, editor.getString(R.string.gain_l), -100, 100, 0, 0.1, "%", "stereo_mixer_pan");
        SliderControl gr = new SliderControl(editor, editor.getString(R.string.separation), 0.0, 2.0, 1, 0.01, null, "stereo_mixer_separation");
        gl.setOnEventListener((f, v) -> {
            // Positive values lower the left gain and negative values lower the right. For
            // example, 50 gives left 0.5 and right 1, and -100 gives left 1 and right 0.
            leftGain = (float) (f > 0 ? 1 - f / 100D : 1);
            rightGain = (float) (f < 0 ? 1 + f / 100D : 1);
        });
        gr.setOnEventListener((f, v) -> panner.value = (float) f);
        layout.addControl(gl);
        layout.addControl(gr);
    }

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.stereo_mixer);
    }
}
