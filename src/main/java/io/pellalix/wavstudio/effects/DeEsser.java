/*
 * De-essing effect that runs each selected channel's samples through its own DeEsserFilter.
 * addControls builds four sliders whose listeners receive this effect. prepare then builds both
 * filters from the current frequency, threshold, release and mix fields, and process walks
 * interleaved blocks, sending alternate samples to the first and second filter. setAudioObject
 * must run before addControls and prepare, since both read audioObject, and canHandle stores the
 * channel flags that process checks.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.DeEsserFilter;
import unnamed.DeEsserLevelListener;
import unnamed.DeEsserSliderListener;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class DeEsser implements AudioEffect {
    public final EditorActivity editor;
    public DeEsserFilter firstFilter, secondFilter;
    public float frequency;
    public float threshold;
    public float mix;
    public boolean firstChannelOn;
    public boolean secondChannelOn;
    /**
     * Starts on the first channel and is never reset by prepare; it flips once per sample across
     * calls, so channel alignment carries over from one block to the next.
     */
    public boolean evenSample = true;
    public float release;
    public AudioObject audioObject;

    public DeEsser(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void finish() {

    }

    @Override
    public final void applyInPlace(FileChannel fc, SelectionRange stream, LoadCallback objectCache) {

    }

    @Override
    public final void addControls(ControlPanel panel) {
        // Each bound is capped by audioObject.getHalfSampleCount(): if it returns 22050 the range
        // is 4000 to 9000 Hz with 7000 as default, but if it returns 6000 the range becomes 3000
        // to 6000 with 6000 as default.
        final SliderControl frequencyController = new SliderControl(editor, editor.getString(R.string.filter_cutoff_frequency), Math.min(4000, audioObject.getHalfSampleCount() / 2), Math.min(9000, audioObject.getHalfSampleCount()), Math.min(7000, audioObject.getHalfSampleCount()), 1.0, "Hz", "deesser_freq");

        final SliderControl thresholdController = new SliderControl(editor, editor.getString(R.string.threshold), -90.0, 0.0, -60.0, 0.1, "dB", "deesser_threshold");
        thresholdController.setCurve(2F);

        final SliderControl releaseController = new SliderControl(editor, editor.getString(R.string.release), 10, 500, 60, 1, "ms", "deesser_release");

        final SliderControl mixController = new SliderControl(editor, editor.getString(R.string.mix), 0, 100, 100, 1, "%", "deesser_mix");

        // Each listener gets this effect and an index; frequency and release share one listener
        // type, threshold and mix the other.
        frequencyController.setOnEventListener(new DeEsserSliderListener(this, 0));
        thresholdController.setOnEventListener(new DeEsserLevelListener(this, 0));
        releaseController.setOnEventListener(new DeEsserSliderListener(this, 1));
        mixController.setOnEventListener(new DeEsserLevelListener(this, 1));

        panel.addControl(frequencyController);
        panel.addControl(thresholdController);
        panel.addControl(releaseController);
        panel.addControl(mixController);
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader range) {
        // Filters are built from the field values at this moment, so those fields must be set
        // before prepare; two separate instances keep the channels from running through the same
        // filter object.
        firstFilter = new DeEsserFilter(audioObject.getSampleCount(), frequency, threshold, release, mix);
        secondFilter = new DeEsserFilter(audioObject.getSampleCount(), frequency, threshold, release, mix);
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final String getTitle() {
        return editor.getString(R.string.de_esser);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean canHandle(boolean firstChannelChecked, boolean secondChannelChecked) {
        // Always accepts; the flags are kept so process can leave an unchecked channel untouched.
        this.firstChannelOn = firstChannelChecked;
        this.secondChannelOn = secondChannelChecked;
        return true;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final float[] process(float[] buffer) {
        // Interleaved samples alternate between the first and the second channel
        for (int x = 0; x < buffer.length; x++) {
            // With one channel every sample takes the first filter, even though evenSample keeps
            // toggling.
            if (evenSample || audioObject.getChannels() == 1) {
                if (firstChannelOn) {
                    buffer[x] = firstFilter.process(buffer[x]);
                }
            } else {
                if (secondChannelOn) {
                    buffer[x] = secondFilter.process(buffer[x]);
                }
            }
            evenSample = !evenSample;
        }
        return buffer;
    }
}
