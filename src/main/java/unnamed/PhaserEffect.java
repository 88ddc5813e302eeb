/*
 * Phaser for the audio editor: a sine LFO sweeps the delay of six chained all-pass stages, and the
 * fed-back output is mixed into the dry signal. Sliders from addControls set rate, feedback, mix
 * and the two delay bounds. prepare derives minDelay, delayRange and phaseIncrement and resets
 * filters and phases, so it comes before process. process walks an interleaved block and swaps in
 * the right channel's own stages, feedback and phase around its samples. canHandle chooses the
 * channels.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class PhaserEffect implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audio;
    /**
     * Copied from the audio object in setAudioObject; the LFO rate and the delay bounds are
     * divided by it.
     */
    public int sampleCount;
    public boolean leftEnabled;
    public boolean rightEnabled;
    /**
     * LFO rate; each sample advances phase by rate / sampleCount * 2π.
     */
    public float rate = 0.1f;
    /**
     * Share of the last output fed back into the first stage, from 0.01 to 0.99 via the slider.
     */
    public float feedback = 0.5f;
    /**
     * Gain of the wet signal added onto the dry sample, from 0 to 1 via the depth slider.
     */
    public float mix = 0.5f;
    /**
     * Delay bounds as fractions of sampleCount; setTouch turns them into minDelay and delayRange.
     */
    public float initialX = 0.05f;
    public float initialY = 0.125f;
    public float minDelay;
    public float delayRange;
    public AllPassFilter allPass1 = new AllPassFilter(0);
    public AllPassFilter allPass2 = new AllPassFilter(0);
    public AllPassFilter allPass3 = new AllPassFilter(0);
    public AllPassFilter allPass4 = new AllPassFilter(0);
    public AllPassFilter allPass5 = new AllPassFilter(0);
    public AllPassFilter allPass6 = new AllPassFilter(0);
    public float phaseIncrement;
    /**
     * Last output of the stage chain, used both as the next feedback input and as the wet signal.
     */
    public float feedbackState;
    /**
     * LFO phase in radians, pulled back by 2π once it reaches 2π.
     */
    public float phase;
    /**
     * True when the next sample belongs to the left channel; process flips it after every sample
     * and keeps it between calls.
     */
    public boolean skipOdd = true;
    // Stage chain, feedback value and LFO phase of the right channel, swapped in around its samples
    private AllPassFilter[] rightStages = { new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0) };
    private float rightFeedbackState;
    private float rightPhase;

    public PhaserEffect(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951897);
    }

    // Sweeps the delay of six chained all-pass stages with a sine LFO and mixes the fed-back result into the input.
    public float processSample(float sample) {
        // d = minDelay + delayRange * (sin + 1) / 2. The defaults 0.05 and 0.125 give minDelay 0.1
        // and delayRange 0.15, so d sweeps from 0.1 to 0.25.
        float d = (float) (minDelay + delayRange * 0.5 * (Math.sin(phase) + 1.0));
        phase += phaseIncrement;
        // One subtraction is enough while phaseIncrement is below 2π, which holds whenever
        // sampleCount is larger than the rate.
        if (phase >= Math.PI * 2) {
            phase -= Math.PI * 2;
        }
        allPass1.setDelay(d);
        allPass2.setDelay(d);
        allPass3.setDelay(d);
        allPass4.setDelay(d);
        allPass5.setDelay(d);
        allPass6.setDelay(d);
        // Stage six takes the new sample plus the previous output scaled by feedback; the signal
        // then runs through stages five down to one, all at delay d.
        feedbackState = allPass6.process(feedbackState * feedback + sample);
        feedbackState = allPass5.process(feedbackState);
        feedbackState = allPass4.process(feedbackState);
        feedbackState = allPass3.process(feedbackState);
        feedbackState = allPass2.process(feedbackState);
        feedbackState = allPass1.process(feedbackState);
        // Dry plus scaled wet: with mix 0.5 and wet 0.4, a dry 0.2 comes out as 0.4.
        return feedbackState * mix + sample;
    }

    @Override
    public void addControls(ControlPanel interfaceActivity) {
        SliderControl rateSlider = new SliderControl(activity, activity.getString(2131952038), 0.0, 1.0, 0.1, 0.01, "", "phaser_rate");
        rateSlider.setPrecision(2.0F);
        SliderControl feedbackSlider = new SliderControl(activity, activity.getString(2131951781), 1.0, 99.0, 50.0, 0.1, "%", "phaser_feedback");
        SliderControl depthSlider = new SliderControl(activity, activity.getString(2131951748), 0.0, 100.0, 50.0, 0.1, "%", "phaser_depth");
        SliderControl minRangeSlider = new SliderControl(activity, activity.getString(2131952023), 1.0, audio.getHalfSampleCount(), 1.0, 0.1, "", "phaser_min_range");
        minRangeSlider.setPrecision(3.0F);
        SliderControl maxRangeSlider = new SliderControl(activity, activity.getString(2131952022), 1.0, audio.getHalfSampleCount(), audio.getSampleCount() / 8, 0.1, "", "phaser_max_range");
        maxRangeSlider.setPrecision(3.0F);
        // Changing the rate recomputes phaseIncrement at once, so the sweep speed changes in the
        // middle of a stream.
        rateSlider.setOnEventListener((sd, second) -> {
            rate = (float) sd;
            phaseIncrement = (float) (rate / sampleCount * Math.PI * 2);
        });
        // These sliders report percentages, so 50 becomes 0.5 for feedback and for mix.
        feedbackSlider.setOnEventListener((sd, second) -> feedback = (float) sd / 100f);
        depthSlider.setOnEventListener((sd, second) -> mix = (float) sd / 100f);
        minRangeSlider.setOnEventListener((sd, second) -> {
            // Dividing by sampleCount gives the fraction setTouch expects; 441 with a sampleCount
            // of 44100 gives 0.01, so minDelay becomes 0.02.
            initialX = (float) sd / sampleCount;
            setTouch(initialX, initialY);
        });
        maxRangeSlider.setOnEventListener((sd, second) -> {
            initialY = (float) sd / sampleCount;
            setTouch(initialX, initialY);
        });
        interfaceActivity.addControl(rateSlider);
        interfaceActivity.addControl(feedbackSlider);
        interfaceActivity.addControl(depthSlider);
        interfaceActivity.addControl(minRangeSlider);
        interfaceActivity.addControl(maxRangeSlider);
    }

    @Override
    public void applyInPlace(FileChannel fileChannel, SelectionRange selectionRange, LoadCallback callback) {
    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void finish() {

    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    public void setTouch(float x, float y) {
        float half = 0.5f; // x and y are fractions of the sample rate; half of it is Nyquist
        // Each fraction is doubled: x 0.05 gives minDelay 0.1 and y 0.125 gives an upper bound of
        // 0.25, so delayRange is 0.15. A y below x makes delayRange negative, and the sweep then
        // runs below minDelay.
        minDelay = x / half;
        delayRange = y / half - minDelay;
    }

    @Override
    public void prepare(FloatFileReader floatFileReader) {
        // The derived values are rebuilt from the current settings, and the filters, feedback and
        // phase of both channels are reset, so a new run carries no state from the last.
        setTouch(initialX, initialY);
        phaseIncrement = (float) (rate / sampleCount * Math.PI * 2);
        allPass1 = new AllPassFilter(0);
        allPass2 = new AllPassFilter(0);
        allPass3 = new AllPassFilter(0);
        allPass4 = new AllPassFilter(0);
        allPass5 = new AllPassFilter(0);
        allPass6 = new AllPassFilter(0);
        feedbackState = 0;
        phase = 0;
        rightStages = new AllPassFilter[] { new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0), new AllPassFilter(0) };
        rightFeedbackState = 0;
        rightPhase = 0;
    }

    /**
     * Swaps the live left-channel state with the stored right-channel state; two calls around one
     * sample restore the left state, so processSample needs no channel argument.
     */
    private void swapChannelState() {
        AllPassFilter[] stages = { allPass1, allPass2, allPass3, allPass4, allPass5, allPass6 };
        allPass1 = rightStages[0];
        allPass2 = rightStages[1];
        allPass3 = rightStages[2];
        allPass4 = rightStages[3];
        allPass5 = rightStages[4];
        allPass6 = rightStages[5];
        rightStages = stages;
        float out = feedbackState;
        feedbackState = rightFeedbackState;
        rightFeedbackState = out;
        float p = phase;
        phase = rightPhase;
        rightPhase = p;
    }

    @Override
    public int getBlockSize() {
        // The block length is even, so skipOdd is back at its starting value after each full
        // block.
        return 8192;
    }

    // Samples are interleaved: the flag alternates between the left and the right channel. The
    // right channel has its own LFO phase, stage chain and feedback value.
    @Override
    public float[] process(float[] floats) {
        for (int i = 0; i < floats.length; i++) {
            // Mono audio counts every sample as left, so only leftEnabled matters there.
            if (skipOdd || audio.getChannels() == 1) {
                if (leftEnabled) {
                    floats[i] = processSample(floats[i]);
                }
            } else if (rightEnabled) {
                // Each swap is paired with a second one after the sample; without it, later left
                // samples would run on the right channel's state.
                swapChannelState();
                floats[i] = processSample(floats[i]);
                swapChannelState();
            }
            // Flips even when the channel is disabled, so the alternation stays aligned with the
            // interleaving.
            skipOdd = !skipOdd;
        }
        return floats;
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audio) {
        this.audio = audio;
        // addControls and prepare both read audio and sampleCount, so this call has to come first.
        sampleCount = audio.getSampleCount();
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Stores the channels that process changes; it accepts any combination and returns true.
        this.leftEnabled = left;
        this.rightEnabled = right;
        return true;
    }
}
