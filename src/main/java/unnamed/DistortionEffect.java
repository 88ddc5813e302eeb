/*
 * Distorts blocks of interleaved float samples with one of four shapes chosen by distortionType.
 * Each sample on an active channel is scaled by preGain and split by a one-pole low-pass into a
 * low part and a high residue. The low part is shaped, the residue is added back and the sum is
 * scaled by postGain. Each channel keeps its own filter, shaper feedback, held sample and counter,
 * and this state persists across process calls; prepare does nothing. addControls builds the type
 * selector and four sliders, each with its own listener bound to this effect.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class DistortionEffect implements AudioEffect
{
    /**
     * Positions match the distortionType cases 0 to 3 in process and the type selector's choices.
     */
    public static final String[] EFFECT_NAMES;
    
    /**
     * Stereo channel toggle carried across calls, so the channel a block starts on depends on how
     * many samples earlier blocks held.
     */
    public boolean phase;
    /**
     * Output scale of the Clipping curve; its peak magnitude equals clipLimit where the driven
     * sample is plus or minus 2.
     */
    public float clipLimit;
    public float foldThreshold;
    public int distortionType;
    public float postGain;
    public float heldSample1;
    public float heldSample2;
    /**
     * Classic multiplies its input by twice this value, so 0.5 leaves the input unscaled.
     */
    public float amountFactor;
    public float driveAmount;
    public float preGain;
    public float lowpassState2;
    /**
     * Previous Classic output for the first channel, added to the next input as feedback.
     */
    public float bandState1;
    public float bandState2;
    /**
     * Samples between captures in Sample & Hold; it must be at least 1, since a remainder by 0
     * throws ArithmeticException.
     */
    public int sampleHoldPeriod;
    /**
     * Weight of the previous state in each channel's low-pass; 0 sends the whole signal through
     * the shaper, while values near 1 leave most of it in the residue that bypasses the shaper.
     */
    public float filterCoeff;
    public final EditorActivity editorActivity;
    public float lowpassState1;
    public boolean channel1Active;
    public boolean channel2Active;
    /**
     * Sample & Hold counters, one per channel, that keep counting across blocks.
     */
    public long sampleCounter1;
    public long sampleCounter2;
    public AudioObject audioObject;
    
    public DistortionEffect(final EditorActivity editorActivity) {
        super();
        this.phase = true;
        this.distortionType = 0;
        this.preGain = 1.0f;
        this.postGain = 1.0f;
        // The default drive and clip limit cancel out: input 1 drives to 1e-8, and Clipping
        // returns about 1e8 * 1e-8 = 1.
        this.driveAmount = 1.0E-8f;
        this.foldThreshold = 1.0f;
        this.amountFactor = 0.5f;
        this.sampleHoldPeriod = 1;
        // With 0.01, each low-pass step keeps 99% of the new sample.
        this.filterCoeff = 0.01f;
        this.clipLimit = 1.0E8f;
        this.lowpassState1 = 0.0f;
        this.lowpassState2 = 0.0f;
        this.sampleCounter1 = 0L;
        this.sampleCounter2 = 0L;
        this.editorActivity = editorActivity;
    }
    
    @Override
    public void finish() {
    }
    
    @Override
    public void addControls(ControlPanel coordinator) {
        final ChoiceParam type = new ChoiceParam(this.editorActivity, this.editorActivity.getString(2131952176), DistortionEffect.EFFECT_NAMES, "distortion_type");
        // Pre and post gain run from 0 to 200% with a default of 100; drive and filter run from 0
        // to 100 with defaults of 50 and 0.
        final SliderControl gain = new SliderControl(this.editorActivity, this.editorActivity.getString(2131952030), 0.0, 200.0, 100.0, 0.1, "%", "distortion_pre_gain");
        final SliderControl drive = new SliderControl(this.editorActivity, this.editorActivity.getString(2131951651), 0.0, 100.0, 50.0, 0.1, "%", "distortion_amount");
        final SliderControl postGain = new SliderControl(this.editorActivity, this.editorActivity.getString(2131952029), 0.0, 200.0, 100.0, 0.1, "%", "distortion_post_gain");
        final SliderControl correction = new SliderControl(this.editorActivity, this.editorActivity.getString(2131951784), 0.0, 100.0, 0.0, 0.1, "%", "distortion_filter");
        type.setOnEventListener(new TimeChangeListener(5, this));
        gain.setOnEventListener(new TypedDelegate2(6, this));
        drive.setOnEventListener(new EndFreqChangeListener(9, this));
        postGain.setOnEventListener(new DataSource(8, this));
        correction.setOnEventListener(new ActivityCoordinator(9, this));
        coordinator.addControl(type);
        coordinator.addControl(gain);
        coordinator.addControl(drive);
        coordinator.addControl(postGain);
        coordinator.addControl(correction);
    }
    
    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951791);
    }
    
    @Override
    public boolean needsChannelChoice() {
        return false;
    }
    
    @Override
    public void setAudioObject(final AudioObject audioObject) {
        this.audioObject = audioObject;
    }
    
    @Override
    public void prepare(FloatFileReader reader) {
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
    public boolean canHandle(final boolean use1stChannel, final boolean use2ndChannel) {
        this.channel1Active = use1stChannel;
        this.channel2Active = use2ndChannel;
        return true;
    }
    
    @Override
    public boolean isInPlace() {
        return false;
    }
    
    @Override
    public float[] process(final float[] floatArr) {
        for (int x = 0; x < floatArr.length; ++x) {
            // Mono input always takes the first channel's path, whatever phase holds.
            if (this.phase || this.audioObject.getChannels() == 1) {
                if (this.channel1Active) {
                    // Pre gain is applied before the split, so it reaches the residue as well.
                    floatArr[x] *= this.preGain;
                    final float inputSample = floatArr[x];
                    // With coefficient 0.01, state 0 and input 0.5, the low part is 0.495 and the
                    // residue is 0.005.
                    this.lowpassState1 = this.filterCoeff * this.lowpassState1 + (1.0f - this.filterCoeff) * inputSample;
                    final float highClip = floatArr[x] - this.lowpassState1;
                    floatArr[x] = this.lowpassState1;
                    switch (this.distortionType) {
                        case 0: { // Classic
                            // With amountFactor 0.5, bandState 0 and a low part of 1, sum is 1,
                            // shape is (3+1)*1+6 = 10 and the output is 10/(10+12), about 0.455.
                            final float sum = (floatArr[x] + this.bandState1) * this.amountFactor * 2.0f;
                            // For a negative sum this subtracts twice the sum, which gives its
                            // absolute value.
                            final float absSum = (sum < 0.0f) ? (sum - (sum + sum)) : sum;
                            final float shape = (3.0f + absSum) * absSum + 6.0f;
                            // The curve stays close to sum/2 near zero and approaches plus or
                            // minus 1 as the sum grows; the result is also kept as the next
                            // feedback value.
                            floatArr[x] = (this.bandState1 = sum * shape / (absSum * shape + 12.0f));
                            break;
                        }
                        case 1: { // Clipping
                            floatArr[x] *= this.driveAmount;
                            // With clipLimit 1, a driven 2 gives 2/(1+1) = 1, the peak, and a
                            // driven 4 falls back to 4/(4+1) = 0.8.
                            floatArr[x] = this.clipLimit * floatArr[x] / (floatArr[x] * floatArr[x] * 0.25f + 1.0f);
                            break;
                        }
                        case 2: { // FoldBack
                            if (floatArr[x] > this.foldThreshold) {
                                // With threshold 1, 1.5 folds to 2 - 1.5 = 0.5.
                                floatArr[x] = this.foldThreshold - (floatArr[x] - this.foldThreshold);
                                break;
                            }
                            if (floatArr[x] < -this.foldThreshold) {
                                // With threshold 1, -1.5 folds to -2 + 1.5 = -0.5.
                                floatArr[x] = -this.foldThreshold - floatArr[x] + -this.foldThreshold;
                                break;
                            }
                            break;
                        }
                        case 3: { // Sample & Hold
                            // With period 4, a new sample is captured at counts 0, 4 and 8 and
                            // held between them; period 1 passes every sample through.
                            if (this.sampleCounter1 % this.sampleHoldPeriod == 0L) {
                                this.heldSample1 = floatArr[x];
                            }
                            floatArr[x] = this.heldSample1;
                            ++this.sampleCounter1;
                            break;
                        }
                    }
                    // Adding the residue back restores the high part that the shaper never saw,
                    // and post gain then scales the sum.
                    floatArr[x] += highClip;
                    floatArr[x] *= this.postGain;
                }
            }
            else {
                // The second channel repeats the same chain with its own filter, feedback, held
                // sample and counter, so the channels never share state.
                if (this.channel2Active) {
                    floatArr[x] *= this.preGain;
                    final float inputSample = floatArr[x];
                    this.lowpassState2 = this.filterCoeff * this.lowpassState2 + (1.0f - this.filterCoeff) * inputSample;
                    final float highClip = floatArr[x] - this.lowpassState2;
                    floatArr[x] = this.lowpassState2;
                    switch (this.distortionType) {
                        case 0: { // Classic
                            final float sum = (floatArr[x] + this.bandState2) * this.amountFactor * 2.0f;
                            final float absSum = (sum < 0.0f) ? (sum - (sum + sum)) : sum;
                            final float shape = (3.0f + absSum) * absSum + 6.0f;
                            floatArr[x] = (this.bandState2 = sum * shape / (absSum * shape + 12.0f));
                            break;
                        }
                        case 1: { // Clipping
                            floatArr[x] *= this.driveAmount;
                            floatArr[x] = this.clipLimit * floatArr[x] / (floatArr[x] * floatArr[x] * 0.25f + 1.0f);
                            break;
                        }
                        case 2: { // FoldBack
                            if (floatArr[x] > this.foldThreshold) {
                                floatArr[x] = this.foldThreshold - (floatArr[x] - this.foldThreshold);
                                break;
                            }
                            if (floatArr[x] < -this.foldThreshold) {
                                floatArr[x] = -this.foldThreshold - floatArr[x] + -this.foldThreshold;
                                break;
                            }
                            break;
                        }
                        case 3: { // Sample & Hold
                            if (this.sampleCounter2 % this.sampleHoldPeriod == 0L) {
                                this.heldSample2 = floatArr[x];
                            }
                            floatArr[x] = this.heldSample2;
                            ++this.sampleCounter2;
                            break;
                        }
                    }
                    floatArr[x] += highClip;
                    floatArr[x] *= this.postGain;
                }
            }
            // Interleaved stereo: samples alternate between the two channels
            this.phase = !this.phase;
        }
        return floatArr;
    }
    
    @Override
    public void applyInPlace(FileChannel source, SelectionRange range, LoadCallback listener) {
    }
    
    static {
        EFFECT_NAMES = new String[] { "Classic", "Clipping", "FoldBack", "Sample & Hold" };
    }
}
