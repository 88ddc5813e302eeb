/*
 * A filter effect for the audio editor. It builds a mode chooser plus cutoff and resonance
 * sliders, and derives two filter coefficients from its settings and the AudioObject. It then runs
 * each sample array through a state-variable filter, with separate memory for the left and right
 * channels. setAudioObject must come before addControls, prepare or process, because all three
 * read audioObject. process changes the given array and returns that same array. applyInPlace and
 * finish do nothing, and canHandle only records which channels are enabled.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class FilterEffect implements AudioEffect {
    public final EditorActivity editor;
    /**
     * Filter memory for one channel: the State field holds the band integrator, the Feedback field
     * holds the low integrator, and the Output field holds the last value written. These values
     * carry over from one process call to the next.
     */
    public float leftState;
    public float leftFeedback;
    public float leftOutput;
    public float rightState;
    public float rightFeedback;
    public float rightOutput;
    /**
     * Starts true, so the first sample goes to the left branch. It flips after every sample and
     * persists across process calls, so a block of odd length keeps left/right alignment for the
     * next block.
     */
    public boolean evenSample;
    public float coefficient;
    /**
     * Despite its name, this is the damping term that process multiplies with the band state.
     * updateCoefficient is the only method that sets it.
     */
    public float cutoff;
    public AudioObject audioObject;
    public boolean leftEnabled;
    public boolean rightEnabled;
    public int filterMode;
    /**
     * lfoPhase and resonance are the inputs to updateCoefficient. The constructor sets both to
     * zero, which makes coefficient 0 until they change.
     */
    public float lfoPhase;
    public float resonance;

    public FilterEffect(EditorActivity editor) {
        this.editor = editor;
        evenSample = true;
        filterMode = 0;
        lfoPhase = 0f;
        resonance = 0f;
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void addControls(ControlPanel c) {
        EditorActivity activity = editor;
        ChoiceParam modeParam = new ChoiceParam(activity, activity.getString(2131952176), filterTypeNames, "filter_type");
        // The cutoff range runs from 0 to audioObject.getHalfSampleCount(), so this line throws if
        // setAudioObject has not been called yet.
        SliderControl cutoffParam = new SliderControl(activity, activity.getString(2131951740), 0.0, audioObject.getHalfSampleCount(), audioObject.getSampleCount() / 8, 1.0d, "Hz", "filter_cutoff");
        cutoffParam.setCurve(3.0f);
        SliderControl resonanceParam = new SliderControl(editor, editor.getString(2131952062), 0.0d, 100.0d, 10.0d, 0.01d, "%", "filter_resonance");
        // Each listener object is built with a distinct int tag and a reference to this effect.
        modeParam.setOnEventListener(new ActivityCoordinator(11, this));
        cutoffParam.setOnEventListener(new ActivityHolder(10, this));
        resonanceParam.setOnEventListener(new TypedDelegate(9, this));
        c.addControl(modeParam);
        c.addControl(cutoffParam);
        c.addControl(resonanceParam);
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951892);
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject object) {
        audioObject = object;
    }

    @Override
    public final void prepare(FloatFileReader fr) {
        // The reader is not used; preparing only recomputes coefficient and damping from the
        // current settings.
        updateCoefficient();
    }

    @Override
    public final void applyInPlace(FileChannel channel, SelectionRange ssp, LoadCallback cm) {
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        // Always accepts. The flags only decide whether process rewrites a sample, so the samples
        // of a disabled channel pass through unchanged.
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    public final void updateCoefficient() {
        // coefficient is 2·sin(π·x), where x = lfoPhase·getHalfSampleCount()/(getSampleCount()·2)
        // capped at 0.25, so it ranges from 0 to about 1.414. With coefficient 0 both integrators
        // stay at zero. Low-pass and band-pass then output 0, while high-pass and notch return the
        // input unchanged.
        coefficient = (float) (Math.sin(Math.min(0.25, lfoPhase * audioObject.getHalfSampleCount() / (audioObject.getSampleCount() << 1)) * Math.PI) * 2.0);
        // Damping is the smallest of 2·(1 − resonance^0.25), 2, and 2/coefficient − coefficient/2.
        // At coefficient ≈ 1.414 the last term is 1.414 − 0.707 ≈ 0.707. When coefficient is 0,
        // the double division gives infinity and the other two terms decide.
        cutoff = (float) Math.min(2.0 * (1d - FastMath.pow(resonance, 0.25)), Math.min(2.0, (2.0 / coefficient) - (coefficient * 0.5d)));
    }

    // State-variable filter, run twice per sample; the outputs of both passes are averaged.
    // Modes: 0 low-pass, 1 high-pass, 2 band-pass, 3 notch, 4 low-pass minus high-pass.
    @Override
    public final float[] process(float[] samples) {
        for (int i = 0; i < samples.length; ++i) {
            // Samples are read as interleaved pairs. With more than one channel, every second
            // sample goes here, and it never falls to the left branch even when the right channel
            // is disabled. With mono audio, every sample takes the left branch.
            if (!evenSample && audioObject.getChannels() != 1) {
                if (rightEnabled) {
                    float inSample = samples[i];
                    float damping = cutoff;
                    float band = rightState;
                    // First pass: notch subtracts the damped band state from the input, low
                    // integrates band, high is notch minus low, and the new band integrates high.
                    float notch = inSample - damping * band;
                    float low = coefficient * band + rightFeedback;
                    rightFeedback = low;
                    float high = notch - low;
                    float newBand = coefficient * high + band;
                    rightState = newBand;
                    int mode = filterMode;
                    if (mode == 0) {
                        rightOutput = low;
                    } else if (mode == 1) {
                        rightOutput = high;
                    } else if (mode == 2) {
                        rightOutput = newBand;
                    } else if (mode == 3) {
                        rightOutput = notch;
                    } else if (mode == 4) {
                        rightOutput = low - high;
                    }

                    // The second pass uses the same input sample, but starts from the band and low
                    // values left by the first pass. The state therefore advances twice for each
                    // input sample.
                    float notch2 = inSample - damping * newBand;
                    float low2 = coefficient * newBand + low;
                    rightFeedback = low2;
                    float high2 = notch2 - low2;
                    float band2 = rightState = coefficient * high2 + newBand;

                    if (mode == 0) {
                        rightOutput = (rightOutput + low2) * 0.5f;
                    } else if (mode == 1) {
                        rightOutput = (rightOutput + high2) * 0.5f;
                    } else if (mode == 2) {
                        rightOutput = (rightOutput + band2) * 0.5f;
                    } else if (mode == 3) {
                        rightOutput = (rightOutput + notch2) * 0.5f;
                    } else if (mode == 4) {
                        rightOutput = (low2 - high2 + rightOutput) * 0.5f;
                    }

                    samples[i] = rightOutput;
                }
            } else if (leftEnabled) {
                float inSample = samples[i];
                float damping = cutoff;
                float band = leftState;
                float notch = inSample - damping * band;
                float low = coefficient * band + leftFeedback;
                leftFeedback = low;
                float high = notch - low;
                float newBand = coefficient * high + band;
                leftState = newBand;
                int mode = filterMode;
                if (mode == 0) {
                    leftOutput = low;
                } else if (mode == 1) {
                    leftOutput = high;
                } else if (mode == 2) {
                    leftOutput = newBand;
                } else if (mode == 3) {
                    leftOutput = notch;
                } else if (mode == 4) {
                    leftOutput = low - high;
                }

                float notch2 = inSample - damping * newBand;
                float low2 = coefficient * newBand + low;
                leftFeedback = low2;
                float high2 = notch2 - low2;
                float band2 = leftState = coefficient * high2 + newBand;

                if (mode == 0) {
                    leftOutput = (leftOutput + low2) * 0.5f;
                } else if (mode == 1) {
                    leftOutput = (leftOutput + high2) * 0.5f;
                } else if (mode == 2) {
                    leftOutput = (leftOutput + band2) * 0.5f;
                } else if (mode == 3) {
                    leftOutput = (leftOutput + notch2) * 0.5f;
                } else if (mode == 4) {
                    leftOutput = (low2 - high2 + leftOutput) * 0.5f;
                }

                samples[i] = leftOutput;
            }
            // Toggled even when a channel is disabled, so skipping a sample never shifts the
            // left/right parity.
            evenSample = !evenSample;
        }
        return samples;
    }

    /**
     * Built once in the static initializer. It holds five labels for the chooser in addControls,
     * the same count as the modes handled in process.
     */
    public static final String[] filterTypeNames = {
            DefaultApplication.getLocalizedString(2131951829),
            DefaultApplication.getLocalizedString(2131951800),
            DefaultApplication.getLocalizedString(2131951662),
            DefaultApplication.getLocalizedString(2131951663),
            DefaultApplication.getLocalizedString(2131952019)
    };
}
