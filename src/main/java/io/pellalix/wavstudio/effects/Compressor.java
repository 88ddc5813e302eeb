/*
 * Runs every enabled sample through one EnvelopeCompressor and writes the result back in place.
 * addControls builds sliders for threshold, ratio, makeup gain, attack and release and attaches a
 * listener object to each. prepare itself only resets the compressor's envelope and stores
 * getSampleCount() as its sampleRate. setAudioObject must come before prepare and process, because
 * both read the audio object.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.CompressorControlListener;
import unnamed.CompressorValueListener;
import unnamed.ControlPanel;
import unnamed.EnvelopeCompressor;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Compressor implements AudioEffect {
    public final EditorActivity editorActivity;
    /**
     * A single follower serves both channels, so in stereo the left and right samples feed one
     * shared envelope in alternation rather than two separate envelopes.
     */
    public final EnvelopeCompressor envelopeFollower;
    /**
     * Starts true, so the first sample of the first block is treated as left. The flag flips on
     * every sample, enabled or not, and is kept between process calls.
     */
    public boolean sampleParity;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public Compressor(EditorActivity editorActivity) {
        envelopeFollower = new EnvelopeCompressor();
        sampleParity = true;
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
        final SliderControl thresholdControl = new SliderControl(editorActivity, editorActivity.getString(2131952178), 0.0, -30.0, -12.0, 0.1, "dB", "compressor_threshold");
        // The ratio slider has no unit label and a curve of 2, while attack and release get a
        // curve of 3. The listeners alternate between two classes, each built with this effect and
        // an index.
        final SliderControl ratioControl = new SliderControl(editorActivity, editorActivity.getString(2131952074), 1.0, 60.0, 4.0, 1.0, null, "compressor_ratio");
        ratioControl.setCurve(2.0f);
        final SliderControl makeupGainControl = new SliderControl(editorActivity, editorActivity.getString(2131951808), -24.0, 24.0, 2.0, 0.1, "dB", "compressor_gain");
        final SliderControl attackControl = new SliderControl(editorActivity, editorActivity.getString(2131951658), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_attack");
        attackControl.setCurve(3.0f);
        final SliderControl releaseControl = new SliderControl(editorActivity, editorActivity.getString(2131952091), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_release");
        releaseControl.setCurve(3.0f);
        thresholdControl.setOnEventListener(new CompressorControlListener(this, 0));
        ratioControl.setOnEventListener(new CompressorValueListener(this, 0));
        makeupGainControl.setOnEventListener(new CompressorControlListener(this, 1));
        attackControl.setOnEventListener(new CompressorValueListener(this, 1));
        releaseControl.setOnEventListener(new CompressorControlListener(this, 2));
        layout.addControl(thresholdControl);
        layout.addControl(ratioControl);
        layout.addControl(makeupGainControl);
        layout.addControl(attackControl);
        layout.addControl(releaseControl);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951912);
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
            final boolean channelAvailable = (!sampleParity && audioObject.getChannels() != 1) ? rightChannel : leftChannel;
            if (channelAvailable) {
                samples[index] = envelopeFollower.process(samples[index]);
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
        // Resetting envelope to 0 makes each run start from a zero envelope instead of the level
        // left by an earlier run.
        envelopeFollower.envelope = 0.0;
        envelopeFollower.sampleRate = audioObject.getSampleCount();
    }
}
