package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AlignedBuffers;
import unnamed.AudioEffect;
import unnamed.BufferUtils;
import unnamed.ControlLayout;
import unnamed.RenderInfo;

/**
 * DC blocker with separate state per channel. Each output is the input minus the previous input,
 * plus filterCoefficient times the previous output.
 */
public class DCFilter implements AudioEffect {
    public float leftPrevInput;
    public float leftPrevOutput;
    public float rightPrevInput;
    public float rightPrevOutput;
    public boolean sampleParity;
    public float filterCoefficient;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public DCFilter() {
        sampleParity = true;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void saveState(FileChannel fileChannel, BufferUtils bufferUtils, AlignedBuffers alignedBuffers) {
    }

    @Override
    public final void addControls(ControlLayout layout) {
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getString(2131951870);
    }

    @Override
    public final boolean setChannels(boolean left, boolean right) {
        leftChannel = left;
        rightChannel = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject object) {
        audioObject = object;
    }

    @Override
    public final int getBufferSize() {
        return 8192;
    }

    @Override
    public final boolean isFixedLength() {
        return true;
    }

    @Override
    public final boolean hasLatency() {
        return false;
    }

    @Override
    public final float[] process(float[] samples) {
        for (int index = 0; index < samples.length; ++index) {
            // interleaved stereo samples alternate between left and right
            if (!sampleParity && audioObject.getChannelCount() != 1) {
                if (rightChannel) {
                    final float currentSample = samples[index];
                    // rightPrevInput must be read before the next line overwrites it. Swapping the
                    // two lines would make the difference always zero.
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
            // Flip even for skipped samples so the alternation stays aligned with the
            // interleaving.
            sampleParity = !sampleParity;
        }
        return samples;
    }

    @Override
    public final boolean requiresOfflineRender() {
        return false;
    }

    @Override
    public final void prepare(RenderInfo info) {
        // At 44100 Hz this is about 0.99715. A constant input yields one output step that then
        // shrinks by this factor each sample, so the offset decays toward zero.
        filterCoefficient = (float) (1.0 - 125.66370614359172 / audioObject.getSampleRate());
    }
}
