/*
 * Removes a constant offset from each enabled channel with the first-order high-pass y = x -
 * previous x + coefficient * previous y. It keeps one input memory and one output memory per
 * channel. prepare derives the coefficient from getSampleCount(), so setAudioObject must come
 * first. The memories and sampleParity carry over between process calls.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class DCFilter implements AudioEffect {
    public float leftPrevInput;
    public float leftPrevOutput;
    public float rightPrevInput;
    public float rightPrevOutput;
    public boolean sampleParity;
    /**
     * Stays 0 until prepare runs, and at 0 each output is simply the difference of consecutive
     * inputs.
     */
    public float filterCoefficient;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public DCFilter() {
        sampleParity = true;
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void applyInPlace(FileChannel fileChannel, SelectionRange bufferUtils, LoadCallback alignedBuffers) {
    }

    @Override
    public final void addControls(ControlPanel layout) {
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951870);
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
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final float[] process(float[] samples) {
        for (int index = 0; index < samples.length; ++index) {
            // interleaved stereo samples alternate between left and right
            if (!sampleParity && audioObject.getChannels() != 1) {
                if (rightChannel) {
                    final float currentSample = samples[index];
                    // With a constant input and coefficient R, each output after the first is R
                    // times the one before, so the offset dies away. For example, a step from 0 to
                    // 1 with R = 0.99715 gives 1, then 0.99715, then 0.99431, and so on.
                    rightPrevOutput = currentSample - rightPrevInput + filterCoefficient * rightPrevOutput;
                    rightPrevInput = currentSample;
                    samples[index] = rightPrevOutput;
                }
            } else if (leftChannel) {
                final float currentSample = samples[index];
                leftPrevOutput = currentSample - leftPrevInput + filterCoefficient * leftPrevOutput;
                leftPrevInput = currentSample;
                samples[index] = leftPrevOutput;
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
        // With getSampleCount() at 44100, the coefficient is 1 - 125.6637 / 44100, about 0.99715.
        // A smaller count moves it further below 1, so the offset decays faster.
        filterCoefficient = (float) (1.0 - 125.66370614359172 / audioObject.getSampleCount());
    }
}
