/*
 * Holds samples to lower the effective sample rate. Each enabled channel adds decimationStep to
 * its own counter on every sample, takes a fresh input sample when the counter reaches 1, and
 * otherwise repeats the last sample taken. Counters, held samples and sampleParity all carry over
 * between process calls and are not reset by prepare.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlListener;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Crusher implements AudioEffect {
    public final EditorActivity editorActivity;
    public float leftCounter;
    public float rightCounter;
    public boolean sampleParity;
    /**
     * At the default of 1, every sample is taken, so the output equals the input. At 0.25, a new
     * sample is taken every fourth sample. At 0, no sample is ever taken, so the held value
     * repeats.
     */
    public float decimationStep;
    /**
     * Held samples start at 0, so with a step below 1 the first outputs are silent. At 0.25, the
     * first three samples become 0 and the fourth is the first one taken.
     */
    public float leftHeldSample;
    public float rightHeldSample;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public Crusher(EditorActivity editorActivity) {
        sampleParity = true;
        decimationStep = 1.0f;
        this.editorActivity = editorActivity;
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void applyInPlace(FileChannel fileChannel, SelectionRange bufferUtils, LoadCallback alignedBuffers) {
    }

    @Override
    public final void addControls(ControlPanel layout) {
        // The amount slider runs from 0 to 100 % and reaches this effect through a ControlListener
        // built with index 13.
        final SliderControl amountControl = new SliderControl(editorActivity, editorActivity.getString(2131951653), 0.0, 100.0, 0.0, 0.1, "%", "crusher_amount");
        amountControl.setOnEventListener(new ControlListener(13, this));
        layout.addControl(amountControl);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951913);
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        leftChannel = left;
        rightChannel = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject object) {
        audioObject = object;
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final float[] process(float[] samples) {
        for (int index = 0; index < samples.length; ++index) {
            // interleaved stereo samples alternate between left and right
            if (!sampleParity && this.audioObject.getChannels() != 1) {
                if (this.rightChannel) {
                    rightCounter += decimationStep;
                    if (rightCounter >= 1.0f) {
                        rightHeldSample = samples[index];
                        // Subtracting 1 instead of zeroing keeps the leftover fraction. A step of
                        // 0.4 takes a sample at counter 1.2 after three samples, then at about 1.0
                        // after two more, so it averages one sample in 2.5.
                        rightCounter -= 1.0f;
                    }
                    samples[index] = rightHeldSample;
                }
            } else if (leftChannel) {
                leftCounter += decimationStep;
                if (leftCounter >= 1.0f) {
                    leftHeldSample = samples[index];
                    leftCounter -= 1.0f;
                }
                samples[index] = leftHeldSample;
            }
            sampleParity = !sampleParity;
        }
        return samples;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final void prepare(FloatFileReader info) {
    }
}
