/*
 * Changes pitch by resampling each block with a ratio set by a percentage slider. The ratio is
 * read only when prepare builds the resampler, so slider moves after prepare do not affect the
 * current run. finish then asks the audio object to update.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.Resampler;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class PitchResample implements AudioEffect {
    public final EditorActivity activity;
    /**
     * Ratio handed to the resampler; the default of 1 matches the slider's default of 100 percent.
     */
    public float pitchRatio = 1;
    public Resampler resampler;
    public AudioObject obj;

    public PitchResample(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float[] process(float[] buff) {
        return resampler.process(buff);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951922);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final void addControls(ControlPanel parent) {
        // The slider runs from 1 to 1000 percent and defaults to 100. The listener divides by 100,
        // so 150 becomes a ratio of 1.5 and 1 becomes 0.01.
        SliderControl ctl = new SliderControl(activity, activity.getString(2131951653), 1, 1000, 100, 0.01, "%", "pitch_resample_amount");
        ctl.setOnEventListener((value, instance) -> {
            pitchRatio = (float) (value / 100d);
        });
        parent.addControl(ctl);
    }

    @Override
    public final void applyInPlace(FileChannel out, SelectionRange pw, LoadCallback doneCallback) {

    }

    @Override
    public final void setAudioObject(AudioObject obj) {
        this.obj = obj;
    }

    @Override
    public final void finish() {
        obj.update();
    }

    @Override
    public final void prepare(FloatFileReader writeParams) {
        // Built with the current ratio and the audio object's sample count and channel count, so
        // setAudioObject must already have run.
        resampler = new Resampler(pitchRatio, obj.getSampleCount(),
                obj.getChannels());
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        return false;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }
}
