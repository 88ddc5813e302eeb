/*
 * Splits each enabled sample into low, mid and high bands using two one-pole filters per channel.
 * Each band is compressed by its own EnvelopeCompressor, and the sum of the three results is
 * written back. Filter state is kept per channel in four state fields, while the three band
 * compressors are shared by left and right. addControls builds a crossover section plus one
 * section per band, and reads the audio object for the crossover ranges. For that reason,
 * setAudioObject must run before addControls as well as before prepare and process.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.EnvelopeCompressor;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.MultibandControlListener;
import unnamed.MultibandValueListener;
import unnamed.SectionHeader;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class CompressorMultiband implements AudioEffect {
    public final EditorActivity editorActivity;
    /**
     * One compressor per band, each shared by both channels, so the left and right samples of a
     * band feed one envelope in alternation.
     */
    public final EnvelopeCompressor lowBand;
    public final EnvelopeCompressor midBand;
    public final EnvelopeCompressor highBand;
    public boolean sampleParity;
    /**
     * The input sample is multiplied by each crossover coefficient before it enters its band
     * filter, on every sample.
     */
    public float lowCrossoverCoefficient;
    public float highCrossoverCoefficient;
    /**
     * Per-channel filter memory. The low state is the low band itself. The high state is the
     * filtered signal that is subtracted from the input to form the high band. These values
     * persist across process calls and are not reset by prepare.
     */
    public float leftLowState;
    public float leftHighState;
    public float rightLowState;
    public float rightHighState;
    public AudioObject audioObject;
    public boolean leftChannel;
    public boolean rightChannel;

    public CompressorMultiband(EditorActivity editorActivity) {
        lowBand = new EnvelopeCompressor();
        midBand = new EnvelopeCompressor();
        highBand = new EnvelopeCompressor();
        // Starts true, so the first sample of the first block is treated as left. It flips on
        // every sample.
        sampleParity = true;
        leftLowState = 0.0f;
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
        final SectionHeader basicsHeader = new SectionHeader(editorActivity, editorActivity.getString(2131951731));
        // The low cut ranges from 20 to getHalfSampleCount(). Its default is the smaller of 800
        // and getSampleCount() / 8 with integer division: a count of 44100 gives 5512, so the
        // default is 800, while a count of 4000 gives 500.
        final SliderControl lowCutControl = new SliderControl(editorActivity, editorActivity.getString(2131951735), 20.0, audioObject.getHalfSampleCount(), Math.min(800, audioObject.getSampleCount() / 8), 1.0, "Hz", "compressor_multiband_low_cut");
        lowCutControl.setCurve(3.0f);
        // The high cut defaults to the smaller of 7000 and getSampleCount() / 4: 44100 gives
        // 11025, so the default is 7000, while 16000 gives 4000. It is marked inverted and uses
        // the same curve of 3 as the low cut.
        final SliderControl highCutControl = new SliderControl(editorActivity, editorActivity.getString(2131951733), 20.0, audioObject.getHalfSampleCount(), Math.min(7000, audioObject.getSampleCount() / 4), 1.0, "Hz", "compressor_multiband_high_cut");
        highCutControl.inverted = true;
        highCutControl.setCurve(3.0f);
        final SectionHeader lowBandHeader = new SectionHeader(editorActivity, editorActivity.getString(2131951734));
        // Each band section repeats the same five sliders with the same ranges and defaults. These
        // are threshold 0 to -60 dB at -10, ratio 1 to 30 at 6, gain -24 to 24 dB at 0, and attack
        // and release 0 to 1000 ms at 0.5 and 12. Only the section header and the last string
        // argument differ between bands.
        final SliderControl lowThresholdControl = new SliderControl(editorActivity, editorActivity.getString(2131952178), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_low_threshold");
        final SliderControl lowRatioControl = new SliderControl(editorActivity, editorActivity.getString(2131952074), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_low_ratio");
        lowRatioControl.setCurve(2.0f);
        final SliderControl lowGainControl = new SliderControl(editorActivity, editorActivity.getString(2131951808), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_low_gain");
        final SliderControl lowAttackControl = new SliderControl(editorActivity, editorActivity.getString(2131951658), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_low_attack");
        lowAttackControl.setCurve(3.0f);
        final SliderControl lowReleaseControl = new SliderControl(editorActivity, editorActivity.getString(2131952091), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_low_release");
        lowReleaseControl.setCurve(3.0f);
        final SectionHeader midBandHeader = new SectionHeader(editorActivity, editorActivity.getString(2131951736));
        final SliderControl midThresholdControl = new SliderControl(editorActivity, editorActivity.getString(2131952178), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_mid_threshold");
        final SliderControl midRatioControl = new SliderControl(editorActivity, editorActivity.getString(2131952074), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_mid_ratio");
        midRatioControl.setCurve(2.0f);
        final SliderControl midGainControl = new SliderControl(editorActivity, editorActivity.getString(2131951808), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_mid_gain");
        final SliderControl midAttackControl = new SliderControl(editorActivity, editorActivity.getString(2131951658), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_mid_attack");
        midAttackControl.setCurve(3.0f);
        final SliderControl midReleaseControl = new SliderControl(editorActivity, editorActivity.getString(2131952091), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_mid_release");
        midReleaseControl.setCurve(3.0f);
        final SectionHeader highBandHeader = new SectionHeader(editorActivity, editorActivity.getString(2131951732));
        final SliderControl highThresholdControl = new SliderControl(editorActivity, editorActivity.getString(2131952178), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_high_threshold");
        final SliderControl highRatioControl = new SliderControl(editorActivity, editorActivity.getString(2131952074), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_high_ratio");
        highRatioControl.setCurve(2.0f);
        final SliderControl highGainControl = new SliderControl(editorActivity, editorActivity.getString(2131951808), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_high_gain");
        final SliderControl highAttackControl = new SliderControl(editorActivity, editorActivity.getString(2131951658), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_high_attack");
        highAttackControl.setCurve(3.0f);
        final SliderControl highReleaseControl = new SliderControl(editorActivity, editorActivity.getString(2131952091), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_high_release");
        highReleaseControl.setCurve(3.0f);
        // Each slider gets a listener made from this effect, one of two listener classes and an
        // index. Across the seventeen sliders, no two share the same class and index pair.
        lowCutControl.setOnEventListener(new MultibandControlListener(this, 4));
        highCutControl.setOnEventListener(new MultibandValueListener(this, 4));
        lowThresholdControl.setOnEventListener(new MultibandControlListener(this, 5));
        lowRatioControl.setOnEventListener(new MultibandValueListener(this, 5));
        lowGainControl.setOnEventListener(new MultibandControlListener(this, 6));
        lowAttackControl.setOnEventListener(new MultibandValueListener(this, 6));
        lowReleaseControl.setOnEventListener(new MultibandControlListener(this, 7));
        midThresholdControl.setOnEventListener(new MultibandValueListener(this, 7));
        midRatioControl.setOnEventListener(new MultibandControlListener(this, 8));
        midGainControl.setOnEventListener(new MultibandControlListener(this, 0));
        midAttackControl.setOnEventListener(new MultibandValueListener(this, 0));
        midReleaseControl.setOnEventListener(new MultibandControlListener(this, 1));
        highThresholdControl.setOnEventListener(new MultibandValueListener(this, 1));
        highRatioControl.setOnEventListener(new MultibandControlListener(this, 2));
        highGainControl.setOnEventListener(new MultibandValueListener(this, 2));
        highAttackControl.setOnEventListener(new MultibandControlListener(this, 3));
        highReleaseControl.setOnEventListener(new MultibandValueListener(this, 3));
        // Controls are added section by section, each header followed by its sliders, so a new
        // slider belongs after its own section's header.
        layout.addControl(basicsHeader);
        layout.addControl(lowCutControl);
        layout.addControl(highCutControl);
        layout.addControl(lowBandHeader);
        layout.addControl(lowThresholdControl);
        layout.addControl(lowRatioControl);
        layout.addControl(lowGainControl);
        layout.addControl(lowAttackControl);
        layout.addControl(lowReleaseControl);
        layout.addControl(midBandHeader);
        layout.addControl(midThresholdControl);
        layout.addControl(midRatioControl);
        layout.addControl(midGainControl);
        layout.addControl(midAttackControl);
        layout.addControl(midReleaseControl);
        layout.addControl(highBandHeader);
        layout.addControl(highThresholdControl);
        layout.addControl(highRatioControl);
        layout.addControl(highGainControl);
        layout.addControl(highAttackControl);
        layout.addControl(highReleaseControl);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951918);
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
        for (int index = 0; index < samples.length; ++index) {
            // interleaved stereo samples alternate between left and right
            if (!sampleParity && this.audioObject.getChannels() != 1) {
                // For mono, every sample takes the left branch, so rightChannel is ignored. When a
                // channel is disabled, its sample stays as it is and its filter state does not
                // move.
                if (this.rightChannel) {
                    final float signal = samples[index];
                    // one-pole low-passes split the signal into low, mid and high bands
                    final float low = AudioUtils.subtractMultiplyAdd(1.0f, lowCrossoverCoefficient, rightLowState, signal * lowCrossoverCoefficient);
                    // Storing low back into rightLowState makes the filter recursive: the next
                    // right sample reads it as the previous output.
                    rightLowState = low;
                    rightHighState = AudioUtils.subtractMultiplyAdd(1.0f, highCrossoverCoefficient, rightHighState, signal * highCrossoverCoefficient);
                    // high is what remains above the high filter. The mid input, signal - high -
                    // low, equals rightHighState - low, so the three bands add back to the input.
                    // For example, a signal of 1.0 with a low of 0.2 and a high state of 0.7 gives
                    // a high of 0.3 and a mid of 0.5.
                    final float high = signal - rightHighState;
                    // If all three compressors returned their input unchanged, this sum would
                    // reproduce the input sample, so any change to the output comes from the band
                    // compressors.
                    samples[index] = lowBand.process(low) + midBand.process(signal - high - low) + highBand.process(high);
                }
            } else if (leftChannel) {
                // The left branch mirrors the right one but uses the left state fields, so the two
                // channels' filters never mix.
                final float signal = samples[index];
                final float low = AudioUtils.subtractMultiplyAdd(1.0f, lowCrossoverCoefficient, leftLowState, signal * lowCrossoverCoefficient);
                leftLowState = low;
                leftHighState = AudioUtils.subtractMultiplyAdd(1.0f, highCrossoverCoefficient, leftHighState, signal * highCrossoverCoefficient);
                final float high = signal - leftHighState;
                samples[index] = lowBand.process(low) + midBand.process(signal - high - low) + highBand.process(high);
            }
            sampleParity = !sampleParity;
        }
        return samples;
    }

    @Override
    public final void prepare(FloatFileReader info) {
        // prepare zeroes the three envelopes and gives each compressor getSampleCount() as its
        // sampleRate, but leaves the four filter states as they were.
        lowBand.envelope = 0.0;
        midBand.envelope = 0.0;
        highBand.envelope = 0.0;
        lowBand.sampleRate = audioObject.getSampleCount();
        midBand.sampleRate = audioObject.getSampleCount();
        highBand.sampleRate = audioObject.getSampleCount();
    }
}
