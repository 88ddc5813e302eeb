/*
 * Adds a modulated delay to the signal. prepare builds a sine oscillator and a delay line from the
 * audio object, and derives the oscillator step from rate and the sweep size from depth. process
 * advances the oscillator once per frame, sets the delay line's delay from it and mixes the
 * delayed signal back with the dry one. In stereo the enabled channels are summed into one mono
 * input, so both channels share a single delay line and receive the same wet signal.
 * setAudioObject must come before prepare, and prepare before process, because lfo and delayLine
 * are null until prepare creates them.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ChorusControlListener;
import unnamed.ChorusValueListener;
import unnamed.ControlPanel;
import unnamed.DelayLine;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SineOscillator;
import unnamed.SliderControl;

public class Chorus implements AudioEffect {
    public final EditorActivity editorActivity;
    /**
     * rate is read only in prepare, so a change to it takes effect at the next prepare. depth is
     * read both there and in every process call.
     */
    public float rate;
    public float depth;
    public float baseDelay;
    public float wetGain;
    public float outputGain;
    public SineOscillator lfo;
    public DelayLine delayLine;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public Chorus(EditorActivity editorActivity) {
        rate = 1.0f;
        depth = 64.0f;
        baseDelay = 128.0f;
        wetGain = 1.0f;
        outputGain = 0.5f;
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
        final SliderControl rateControl = new SliderControl(editorActivity, editorActivity.getString(2131952073), 0.0, 20.0, 1.0, 0.01, "Hz", "chorus_rate");
        final SliderControl depthControl = new SliderControl(editorActivity, editorActivity.getString(2131951757), 0.0, 100.0, 50.0, 1.0, "%", "chorus_depth");
        final SliderControl delayControl = new SliderControl(editorActivity, editorActivity.getString(2131951753), 0.0, 25.0, 15.0, 0.01, "ms", "chorus_delay");
        final SliderControl balanceControl = new SliderControl(editorActivity, editorActivity.getString(2131951932), 0.0, 100.0, 100.0, 1.0, "%", "chorus_mix_2");
        rateControl.setOnEventListener(new ChorusControlListener(this, 0));
        depthControl.setOnEventListener(new ChorusValueListener(this, 0));
        delayControl.setOnEventListener(new ChorusControlListener(this, 1));
        balanceControl.setOnEventListener(new ChorusValueListener(this, 1));
        layout.addControl(rateControl);
        layout.addControl(depthControl);
        layout.addControl(delayControl);
        layout.addControl(balanceControl);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951704);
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
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final float[] process(float[] samples) {
        final int channelCount = audioObject.getChannels();
        // Any channel count other than 2 takes the one-sample-per-step path, so only stereo gets
        // the paired handling.
        final boolean stereoInterleaved = channelCount == 2;
        final int stride = stereoInterleaved ? 2 : 1;
        // limit keeps index + 1 in range for stereo. With 5 samples, limit is 4, frames start at 0
        // and 2, and the stray last sample is left as it is.
        final int limit = samples.length - (stride - 1);
        final float maxDelay = baseDelay + depth;
        int index = 0;
        while (index < limit) {
            if (stereoInterleaved) {
                // A disabled channel contributes 0 to the mono input, so the delay line only hears
                // the enabled channels.
                final float leftSample = leftChannel ? samples[index] : 0.0f;
                final float rightSample = rightChannel ? samples[index + 1] : 0.0f;
                final float monoSample = leftSample + rightSample;
                // advance the sine oscillator and modulate the delay time with it
                final float sine = lfo.sine - lfo.coefficient * lfo.cosine;
                lfo.sine = sine;
                // Cosine is updated from the new sine, not the old one, which keeps this
                // coupled-form oscillator from growing in amplitude over time.
                lfo.cosine = lfo.coefficient * sine + lfo.cosine;
                // With the defaults, lfo.amplitude is 32 and maxDelay is 192. If sine swings
                // between -1 and 1, the delay moves between 192 and 256.
                delayLine.delay = (sine + 1.0f) * lfo.amplitude + maxDelay;
                // Each enabled channel becomes (dry + wet) * outputGain. With the defaults of 1
                // for wetGain and 0.5 for outputGain, a dry 0.4 and a wet 0.2 give 0.3. A disabled
                // channel keeps its sample unchanged.
                final float wetSignal = delayLine.process(monoSample) * wetGain;
                if (leftChannel) {
                    samples[index] = (samples[index] + wetSignal) * outputGain;
                }
                if (rightChannel) {
                    samples[index + 1] = (samples[index + 1] + wetSignal) * outputGain;
                }
            } else {
                final float sine = lfo.sine - lfo.coefficient * lfo.cosine;
                lfo.sine = sine;
                lfo.cosine = lfo.coefficient * sine + lfo.cosine;
                delayLine.delay = (sine + 1.0f) * lfo.amplitude + maxDelay;
                final float wetSignal = delayLine.process(samples[index]) * wetGain;
                samples[index] = (samples[index] + wetSignal) * outputGain;
            }
            index += stride;
        }
        return samples;
    }

    @Override
    public final void prepare(FloatFileReader info) {
        lfo = new SineOscillator(audioObject.getSampleCount());
        delayLine = new DelayLine(audioObject.getSampleCount());
        // The step is 2 * sin(pi * rate / lfo.sampleRate), using the oscillator built just above.
        // With rate 1 and a sampleRate of 44100, it is about 0.0001425.
        lfo.coefficient = (float) (Math.sin(3.141592653589793 * rate / lfo.sampleRate) * 2.0f);
        // amplitude is half of depth, so the sweep (sine + 1) * amplitude spans 0 to depth while
        // sine stays within -1 and 1.
        lfo.amplitude = depth / 2.0f;
    }
}
