/*
 * Limits audio sample by sample against a ceiling in dB. process tracks the absolute level of each
 * enabled channel in peakLevel, and whenever that level's dB value exceeds ceilingDb it scales the
 * sample down by the amount of the excess. setAudioObject and canHandle must run before process,
 * because process reads the channel count and the channel flags. prepare must run before process,
 * because it derives releaseCoefficient from the audio object. peakLevel and sampleParity are kept
 * between process calls, so each block continues where the previous one stopped.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlListener;
import unnamed.ControlPanel;
import unnamed.FastMath;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class BrickwallLimiter implements AudioEffect {
    public final EditorActivity editorActivity;
    /**
     * Ceiling in dB. At the default of 0, limiting starts once the tracked peak rises above 1.0 in
     * magnitude.
     */
    public float ceilingDb;
    public float peakLevel;
    public float releaseCoefficient;
    /**
     * True when the next sample belongs to the left channel. It flips after every sample,
     * including skipped ones, so an odd-length block shifts the channel assignment for the next
     * block.
     */
    public boolean sampleParity;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public BrickwallLimiter(EditorActivity editorActivity) {
        sampleParity = true;
        ceilingDb = 0.0f;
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
        final SliderControl limiterControl = new SliderControl(editorActivity, editorActivity.getString(2131951835), 0.0, -30.0, 0.0, 0.1, "dB", "limiter_level");
        limiterControl.setOnEventListener(new ControlListener(6, this));
        layout.addControl(limiterControl);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951836);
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
                final float absolutePeak = Math.abs(samples[index]);
                // A rise is taken at once. A fall is computed by AudioUtils.subtractMultiplyAdd
                // from the old peak, the new magnitude and releaseCoefficient, rather than taken
                // directly.
                if (absolutePeak >= peakLevel) {
                    peakLevel = absolutePeak;
                } else {
                    peakLevel = AudioUtils.subtractMultiplyAdd(peakLevel, absolutePeak, releaseCoefficient, absolutePeak);
                }
                // Worked example: a peak of 2.0 is about 6.02 over the default ceiling of 0, so
                // the sample is multiplied by FastMath.exp10(-0.05005 * 6.02), roughly
                // exp10(-0.301). A peak at or below the ceiling gives an exceedance of 0 or less
                // and leaves the sample unchanged.
                final float exceedanceDb = (float) (20.0 * FastMath.log10(peakLevel)) - ceilingDb;
                if (exceedanceDb > 0.0f) {
                    samples[index] = (float) (FastMath.exp10(-0.05005f * exceedanceDb) * samples[index]);
                }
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
        // releaseCoefficient stays 0 until this runs. The exponent is 1 divided by
        // FastMath.pow(1.0, 4.0) times getSampleCount(), so a larger count makes the exponent
        // smaller and the coefficient closer to 1.
        releaseCoefficient = (float) FastMath.pow(0.009999999776482582, 1.0 / (FastMath.pow(1.0, 4.0) * audioObject.getSampleCount()));
    }
}
