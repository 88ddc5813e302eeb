/*
 * Three-band effect for the editor. It builds a panel of cutoff and per-band sliders, and it
 * filters blocks of interleaved samples. For each sample of an active channel, process updates two
 * running states kept per channel, derives low, mid and high parts that add back up to the sample,
 * passes each part through its own band object and writes the sum back. setAudioObject must be
 * called before addControls or process, since both read the audio object. canHandle must be called
 * before process, since it sets which channels are touched.
 */
package unnamed;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class MultibandCompressor implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audioObject;
    /**
     * There is one band object per frequency part, and the left and right channels share all
     * three.
     */
    public final BandFilter lowBand = new BandFilter();
    public final BandFilter midBand = new BandFilter();
    public final BandFilter highBand = new BandFilter();

    /**
     * True when the next value to process is a left-channel sample. It flips on every value and
     * keeps its value between process calls, so the left/right alternation carries over from one
     * block to the next.
     */
    public boolean oddSample = true;

    /**
     * Running state for each channel. After each update it becomes the low part of that sample.
     */
    public float leftEnvelope = 0;
    /**
     * Running state for each channel. It is subtracted from the sample to give the high part.
     */
    public float leftReleaseState;
    public float rightEnvelope;
    public float rightReleaseState;

    public boolean leftActive;
    public boolean rightActive;
    /**
     * attackCoefficient weights the sample in the update that yields the low part;
     * releaseCoefficient weights it in the update that sets the high split.
     */
    public float attackCoefficient;
    public float releaseCoefficient;

    public MultibandCompressor(EditorActivity activity) {
        this.activity = activity;
    }

    /** One-pole low-pass coefficient of the band split at the given corner (Hz). */
    public static float crossoverCoefficient(int sampleRate, double hz) {
        // Worked example: an 800 Hz corner at 48000 Hz gives 1 - exp(-0.1047), about 0.0994. A
        // corner of 0 Hz gives 0, and higher corners approach 1.
        return (float) (1.0 - Math.exp(-2.0 * Math.PI * hz / sampleRate));
    }

    @Override
    public void finish() {}
    @Override
    public void addControls(ControlPanel coordinator) {
        EditorActivity activity = this.activity;
        SectionHeader title = new SectionHeader(activity, activity.getString(R.string.effect_multiband_compressor_description));

        // The cutoff range runs from 20 up to the audio object's getHalfSampleCount value.
        // Defaults use integer division; for example, a getSampleCount of 8000 gives a low default
        // of 800 (8000/8 = 1000 is larger) and a high default of 2000 (8000/4 is below 7000).
        SliderControl lowCutoff = new SliderControl(activity, activity.getString(R.string.freq_low_cutoff), 20.0, this.audioObject.getHalfSampleCount(), Math.min(800, this.audioObject.getSampleCount() / 8), 1.0, "Hz", "compressor_multiband_low_cut");
        lowCutoff.setScale(3.0F);
        SliderControl highCutoff = new SliderControl(activity, activity.getString(R.string.freq_high_cutoff), 20.0, this.audioObject.getHalfSampleCount(), Math.min(7000, this.audioObject.getSampleCount() / 4), 1.0, "Hz", "compressor_multiband_high_cut");
        highCutoff.inverted = true;
        highCutoff.setScale(3.0F);
        SectionHeader lowBandHeader = new SectionHeader(activity, activity.getString(R.string.multiband_compressor_low_band));
        // Per-band sliders pass their range ends in this order. Threshold goes from 0 to -60 dB
        // with a default of -10, ratio 1 to 30 (default 6), gain ±24 dB, and attack and release 0
        // to 1000 ms.
        SliderControl lowThreshold = new SliderControl(activity, activity.getString(R.string.threshold), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_low_threshold");
        SliderControl lowRatio = new SliderControl(activity, activity.getString(R.string.ratio), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_low_ratio");
        lowRatio.setScale(2.0F);
        SliderControl lowGain = new SliderControl(activity, activity.getString(R.string.gain), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_low_gain");
        SliderControl lowAttack = new SliderControl(activity, activity.getString(R.string.attack), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_low_attack");
        lowAttack.setScale(3.0F);
        SliderControl lowRelease = new SliderControl(activity, activity.getString(R.string.release), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_low_release");
        lowRelease.setScale(3.0F);
        SectionHeader midBandHeader = new SectionHeader(activity, activity.getString(R.string.multiband_compressor_mid_band));
        SliderControl midThreshold = new SliderControl(activity, activity.getString(R.string.threshold), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_mid_threshold");
        SliderControl midRatio = new SliderControl(activity, activity.getString(R.string.ratio), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_mid_ratio");
        midRatio.setScale(2.0F);
        SliderControl midGain = new SliderControl(activity, activity.getString(R.string.gain), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_mid_gain");
        SliderControl midAttack = new SliderControl(activity, activity.getString(R.string.attack), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_mid_attack");
        midAttack.setScale(3.0F);
        SliderControl midRelease = new SliderControl(activity, activity.getString(R.string.release), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_mid_release");
        midRelease.setScale(3.0F);
        SectionHeader highBandTitle = new SectionHeader(activity, activity.getString(R.string.multiband_compressor_high_band));
        SliderControl highThreshold = new SliderControl(activity, activity.getString(R.string.threshold), 0.0, -60.0, -10.0, 0.1, "dB", "compressor_multiband_high_threshold");
        SliderControl highRatio = new SliderControl(activity, activity.getString(R.string.ratio), 1.0, 30.0, 6.0, 1.0, null, "compressor_multiband_high_ratio");
        highRatio.setScale(2.0F);
        SliderControl highGain = new SliderControl(activity, activity.getString(R.string.gain), -24.0, 24.0, 0.0, 0.1, "dB", "compressor_multiband_high_gain");
        SliderControl highAttack = new SliderControl(activity, activity.getString(R.string.attack), 0.0, 1000.0, 0.5, 0.01, "ms", "compressor_multiband_high_attack");
        highAttack.setScale(3.0F);
        SliderControl highRelease = new SliderControl(activity, activity.getString(R.string.release), 0.0, 1000.0, 12.0, 0.01, "ms", "compressor_multiband_high_release");
        highRelease.setScale(3.0F);
        // Each of the 17 sliders gets a distinct pairing of listener class and number. That
        // pairing, not the slider's label, decides which listener code handles the slider, so a
        // new slider needs a pairing not yet used.
        lowCutoff.setOnEventListener(new ThresholdSliderListener(this, 1));
        highCutoff.setOnEventListener(new CutoffSliderListener(this, 1));
        lowThreshold.setOnEventListener(new ZeroCutoffSliderListener(this, 1));
        lowRatio.setOnEventListener(new RatioSliderListener(this, 1));
        lowGain.setOnEventListener(new BandGainSliderListener(this, 1));
        lowAttack.setOnEventListener(new DualValueListener(this, 1));
        lowRelease.setOnEventListener(new DoubleParamListener(this, 2));
        midThreshold.setOnEventListener(new ThresholdSliderListener(this, 2));
        midRatio.setOnEventListener(new CutoffSliderListener(this, 2));
        midGain.setOnEventListener(new DoubleParamListener(this, 0));
        midAttack.setOnEventListener( new ThresholdSliderListener(this, 0));
        midRelease.setOnEventListener(new CutoffSliderListener(this, 0));
        highThreshold.setOnEventListener( new ZeroCutoffSliderListener(this, 0));
        highRatio.setOnEventListener(new RatioSliderListener( this, 0));
        highGain.setOnEventListener(new BandGainSliderListener( this, 0));
        highAttack.setOnEventListener(new DualValueListener( this, 0));
        highRelease.setOnEventListener(new DoubleParamListener(this, 1));

        // The order of the addControl calls sets the panel layout: the title and both cutoffs come
        // first, then each band's header followed by its five sliders.
        coordinator.addControl(title);
        coordinator.addControl(lowCutoff);
        coordinator.addControl(highCutoff);
        coordinator.addControl(lowBandHeader);
        coordinator.addControl(lowThreshold);
        coordinator.addControl(lowRatio);
        coordinator.addControl(lowGain);
        coordinator.addControl(lowAttack);
        coordinator.addControl(lowRelease);
        coordinator.addControl(midBandHeader);
        coordinator.addControl(midThreshold);
        coordinator.addControl(midRatio);
        coordinator.addControl(midGain);
        coordinator.addControl(midAttack);
        coordinator.addControl(midRelease);
        coordinator.addControl(highBandTitle);
        coordinator.addControl(highThreshold);
        coordinator.addControl(highRatio);
        coordinator.addControl(highGain);
        coordinator.addControl(highAttack);
        coordinator.addControl(highRelease);
    }
    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.effect_compressor_multiband);
    }
    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public void prepare(FloatFileReader reader) {
        // Only the three band state fields are cleared here. The envelopes, the release states and
        // the oddSample toggle keep their values from earlier runs.
        this.lowBand.state = 0;
        this.midBand.state = 0;
        this.highBand.state = 0;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }
    @Override
    public int getBlockSize() {
        return 8192;
    }
    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Any combination of channels is accepted. The flags are stored so that process leaves
        // samples of an inactive channel unchanged.
        this.leftActive = left;
        this.rightActive = right;
        return true;
    }
    @Override
    public boolean isInPlace() {
        return false;
    }
    @Override
    public void applyInPlace(FileChannel target, SelectionRange range, LoadCallback callback) {}
    @Override
    public float[] process(float[] samples) {
        boolean leftSample;
        // Samples are interleaved: positions alternate between left and right; mono always takes the left path.
        for (int index = 0; index < samples.length; index++) {
            // In stereo the toggle decides the channel. For mono the toggle still flips every
            // value, but every value takes the left path.
            if (this.oddSample || this.audioObject.getChannels() == 1) {
                leftSample = true;
            } else {
                leftSample = false;
            }
            if (leftSample) {
                if (this.leftActive) {
                    float sample = samples[index];
                    float coefficient = this.attackCoefficient;
                    // The new attack-driven state is both stored and used as the low part.
                    float lowPart = AudioUtils.subtractMultiplyAdd(1.0F, coefficient, this.leftEnvelope, sample * coefficient);
                    this.leftEnvelope = lowPart;
                    coefficient = this.releaseCoefficient;
                    this.leftReleaseState = AudioUtils.subtractMultiplyAdd(1.0F, coefficient, this.leftReleaseState, sample * coefficient);
                    // The mid part works out to the release state minus the low part, so the three
                    // parts always add back to the sample. Example: sample 1.0, low 0.2 and
                    // release state 0.7 give low 0.2, mid 0.5 and high 0.3.
                    float highPart = sample - this.leftReleaseState;
                    // Split into low, mid and high parts and run each through its band.
                    samples[index] = this.lowBand.process(lowPart) + this.midBand.process(sample - highPart - lowPart) + this.highBand.process(highPart);
                }
            } else if (this.rightActive) {
                // Same split as the left channel, using the right channel's own two states; the
                // three band objects are the same ones the left channel uses.
                float sample = samples[index];
                float coefficient = this.attackCoefficient;
                float lowPart = AudioUtils.subtractMultiplyAdd(1.0F, coefficient, this.rightEnvelope, sample * coefficient);
                this.rightEnvelope = lowPart;
                coefficient = this.releaseCoefficient;
                this.rightReleaseState = AudioUtils.subtractMultiplyAdd(1.0F, coefficient, this.rightReleaseState, sample * coefficient);
                float highPart = sample - this.rightReleaseState;
                samples[index] = this.lowBand.process(lowPart) + this.midBand.process(sample - highPart - lowPart) + this.highBand.process(highPart);
            }
            if (this.oddSample) {
                // Flips the toggle for the next value. leftSample is only reused here as a
                // temporary.
                leftSample = false;
            } else {
                leftSample = true;
            }
            this.oddSample = leftSample;
        }
        // Returns the same array it was given, changed in place.
        return samples;
    }
}
