/*
 * Applies a feedback delay to blocks of interleaved float samples, with one circular buffer and
 * one write index per channel. addControls builds the type, time, feedback, damping and mix
 * controls. prepare sizes both buffers from delaySamples and rewinds them, canHandle records which
 * channels to change, and process then runs sample by sample. Buffers, indexes, damping states and
 * phase persist across process calls, so prepare must run after delaySamples changes and before
 * the first block.
 */
package unnamed;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class DelayEffect implements AudioEffect {
    /**
     * A type's position in these arrays is its delayType value, so index 1 is Crossover and the
     * mono subset can only yield 0.
     */
    public static final String[] TYPE_NAMES_ALL = { "Echo", "Crossover" };
    public static final String[] TYPE_NAMES_SUBSET = { "Echo" };
    /**
     * Weight of the previous damped value in a one-pole low-pass applied to what is written back;
     * 0 writes the feedback undamped.
     */
    public float damp;
    public final EditorActivity editorActivity;
    /**
     * Length of each delay line in samples; 0 makes process return the block unchanged.
     */
    public int delaySamples;
    public float feedback;
    public float[] delayBuffer1;
    public float[] delayBuffer2;
    public float dampState1;
    public int delayType;
    public int writeIndex1;
    public float dampState2;
    public boolean phase;
    public int writeIndex2;
    /**
     * Set by canHandle; a sample on an inactive channel is left as is, and that channel's buffer
     * and index do not advance.
     */
    public boolean channel1Active;
    public boolean channel2Active;
    /**
     * Weight of the delayed signal in the output, with 1 - mix going to the dry input.
     */
    public float mix;
    public AudioObject audioObject;
    /** The second line's stage of the crossover delay; none in this version. */
    public EffectStage secondaryLine;

    public DelayEffect(final EditorActivity container) {
        super();
        this.damp = 0.5f;
        this.feedback = 0.25f;
        this.mix = 0.5f;
        this.delaySamples = 0;
        this.delayType = 0;
        this.phase = true;
        this.editorActivity = container;
    }

    @Override
    public void finish() {
    }

    @Override
    public void addControls(ControlPanel coordinator) {
        // Mono files get only Echo, because Crossover reads a second channel's buffer.
        final String[] types = (this.audioObject.getChannels() == 1) ? DelayEffect.TYPE_NAMES_SUBSET : DelayEffect.TYPE_NAMES_ALL;
        final ChoiceParam delayType = new ChoiceParam(this.editorActivity, this.editorActivity.getString(2131952176), types, "delay_type");
        // Delay time runs from 0 to 4000 ms with a default of 350 and a step of 1; feedback and
        // damping top out at 99%.
        final SliderControl delayTime = new SliderControl(this.editorActivity, this.editorActivity.getString(2131952142), 0.0, 4000.0, 350.0, 1.0, "ms", "delay_time");
        final SliderControl feedback = new SliderControl(this.editorActivity, this.editorActivity.getString(2131951781), 0.0, 99.0, 15.0, 0.1, "%", "delay_feedback");
        final SliderControl damp = new SliderControl(this.editorActivity, this.editorActivity.getString(2131951741), 0.0, 99.0, 75.0, 0.1, "%", "delay_damp");
        final SliderControl mix = new SliderControl(this.editorActivity, this.editorActivity.getString(2131951908), 0.0, 100.0, 50.0, 0.1, "%", "delay_mix");
        delayType.setOnEventListener(new TypedDelegate2(5, this));
        delayTime.setOnEventListener(new EndFreqChangeListener(8, this));
        feedback.setOnEventListener(new DataSource(7, this));
        damp.setOnEventListener(new ActivityCoordinator(8, this));
        mix.setOnEventListener(new ActivityHolder(7, this));
        coordinator.addControl(delayType);
        coordinator.addControl(delayTime);
        coordinator.addControl(feedback);
        coordinator.addControl(damp);
        coordinator.addControl(mix);
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951890);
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
        this.writeIndex1 = 0;
        this.writeIndex2 = 0;
        // Both lines get the same length even for mono: Crossover uses each channel's index on the
        // other buffer, which stays in range only while the lengths match.
        this.delayBuffer1 = new float[this.delaySamples];
        this.delayBuffer2 = new float[this.delaySamples];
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
        if (floatArr.length > 0 && this.delaySamples > 0) {
            for (int x = 0; x < floatArr.length; ++x) {
                // Mono input always takes the first channel's path, whatever phase holds.
                if (this.phase || this.audioObject.getChannels() == 1) {
                    if (this.channel1Active) {
                        final float inputSample = floatArr[x];
                        if (this.delayType == 1) {
                            // Crossover reads the other channel's line, so echoes travel between
                            // sides.
                            floatArr[x] = this.delayBuffer2[this.writeIndex1];
                        }
                        else {
                            // The slot about to be overwritten holds the value written
                            // delaySamples samples ago, so reading it before writing gives the
                            // delayed sample.
                            floatArr[x] = this.delayBuffer1[this.writeIndex1];
                        }
                        // With feedback 0.25, input 0.4 and delayed 0.2, the line receives 0.4 +
                        // 0.05 = 0.45.
                        this.delayBuffer1[this.writeIndex1] = inputSample + this.feedback * floatArr[x];
                        // With damp 0.5 and previous state 0.1, damping turns 0.45 into 0.5*0.1 +
                        // 0.5*0.45 = 0.275, which is stored in both the line and the state.
                        this.dampState1 = (this.delayBuffer1[this.writeIndex1] = this.damp * this.dampState1 + (1.0f - this.damp) * this.delayBuffer1[this.writeIndex1]);
                        ++this.writeIndex1;
                        if (this.writeIndex1 >= this.delayBuffer1.length) {
                            this.writeIndex1 = 0;
                        }
                        // With mix 0.5, delayed 0.2 and input 0.4, the output is 0.1 + 0.2 = 0.3.
                        floatArr[x] = this.mix * floatArr[x] + (1.0f - this.mix) * inputSample;
                    }
                }
                else {
                    if (this.channel2Active) {
                        final float inputSample = floatArr[x];
                        if (this.delayType == 1) {
                            floatArr[x] = this.delayBuffer1[this.writeIndex2];
                        }
                        else {
                            floatArr[x] = this.delayBuffer2[this.writeIndex2];
                        }
                        this.delayBuffer2[this.writeIndex2] = inputSample + this.feedback * floatArr[x];
                        this.dampState2 = (this.delayBuffer2[this.writeIndex2] = this.damp * this.dampState2 + (1.0f - this.damp) * this.delayBuffer2[this.writeIndex2]);
                        ++this.writeIndex2;
                        if (this.writeIndex2 >= this.delayBuffer2.length) {
                            this.writeIndex2 = 0;
                        }
                        floatArr[x] = this.mix * floatArr[x] + (1.0f - this.mix) * inputSample;
                    }
                }
                // Interleaved stereo: samples alternate between the two channels
                this.phase = !this.phase;
            }
        }
        return floatArr;
    }

    @Override
    public void applyInPlace(FileChannel source, SelectionRange range, LoadCallback listener) {
    }
}
