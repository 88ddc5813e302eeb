/*
 * Feedback delay with a damped echo path, offering one mono and several stereo routings. For each
 * sample it reads the oldest value from a ring buffer and adds the dry input to a feedback-scaled
 * copy of it. That sum is smoothed through a one-pole lowpass set by dampCoeff and written back,
 * and the output blends delayed and dry signals by mix. prepare resizes the delay lines and
 * restarts the pan sweep used by mode 2; filter, pan and delay-line state live in fields that
 * carry from block to block, and setAudioObject must run before addControls and prepare.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ChoiceParam;
import unnamed.ControlPanel;
import unnamed.DelayListener;
import unnamed.DelaySliderListener;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.RingBuffer;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Delay implements AudioEffect {
    public final EditorActivity editor;
    public final String[] monoTypeNames;
    public final String[] typeNames;
    /**
     * One delay line per channel; the mono path uses only the left one.
     */
    public final RingBuffer leftDelayLine = new RingBuffer(3);
    public final RingBuffer rightDelayLine = new RingBuffer(3);

    /**
     * Selects the stereo routing in process: 0 independent channels, 1 crossed outputs, 2 panned
     * sweep, 3 cross-fed lines; any other value leaves stereo blocks unchanged.
     */
    public int mode = 0;
    /**
     * Zero makes process return every block unchanged.
     */
    public int state = 0;

    public boolean firstChannelOn;
    public boolean secondChannelOn;
    public AudioObject audioObject;

    public float feedback = 0.25f;
    public float dampCoeff = 0.5f;
    public float mix = 0.5f;
    /**
     * Lowpass state used only by mode 3, for the signal written to the left line.
     */
    public float smoothedValue;
    public float lowpassStateLeft;
    public float lowpassStateRight;

    /**
     * pan is the crossfade position in 0..1, panStep the signed change per frame and panRate its
     * size; all three are used by mode 2 only.
     */
    public float pan;
    public float panStep;
    public float panRate;

    public Delay(EditorActivity editor) {
        this.editor = editor;
        typeNames = new String[]{
                DefaultApplication.getLocalizedString(R.string.mono),
                editor.getString(R.string.ping_pong_2),
                editor.getString(R.string.cross_feedback),
                editor.getString(R.string.tape)
        };

        monoTypeNames = new String[]{
                DefaultApplication.getLocalizedString(R.string.mono)
        };
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void applyInPlace(FileChannel fc, SelectionRange stream, LoadCallback objectCache) {

    }

    @Override
    public final void addControls(ControlPanel panel) {
        // One-channel audio gets a single type entry, so the choice control offers only the mono
        // name.
        String[] typeNames = audioObject.getChannels() == 1 ? this.monoTypeNames : this.typeNames;

        final ChoiceParam typeController = new ChoiceParam(editor, editor.getString(R.string.type), typeNames, "delay_type");
        final SliderControl delayController = new SliderControl(editor, editor.getString(R.string.delay_time), 0, 4000, 350, 1.0, "ms", "delay_time");
        final SliderControl feedbackController = new SliderControl(editor, editor.getString(R.string.feedback), 0.0, 99.0, 15, 0.1, "%", "delay_feedback");
        final SliderControl dampController = new SliderControl(editor, editor.getString(R.string.damp), 0.0, 99.0, 75, 0.1, "%", "delay_damp");
        dampController.setCurve(0.5F);
        final SliderControl mixController = new SliderControl(editor, editor.getString(R.string.mix), 0.0, 100.0, 50.0, 0.1, "%", "delay_mix");

        typeController.setOnEventListener(new DelayListener(this, 0));
        delayController.setOnEventListener(new DelaySliderListener(this, 0));
        feedbackController.setOnEventListener(new DelayListener(this, 1));
        dampController.setOnEventListener(new DelaySliderListener(this, 1));
        mixController.setOnEventListener(new DelayListener(this, 2));

        panel.addControl(typeController);
        panel.addControl(delayController);
        panel.addControl(feedbackController);
        panel.addControl(dampController);
        panel.addControl(mixController);
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader range) {
        leftDelayLine.resize(leftDelayLine.capacity);
        rightDelayLine.resize(rightDelayLine.capacity);
        // panRate is 500 divided by the sample count: with 44100 samples it is about 0.0113, so
        // one sweep from 1 to 0 takes about 88 stereo frames.
        panRate = 1.0F / (audioObject.getSampleCount() / 500F);
        // The sweep starts at pan 1 heading down, so mode 2 begins with the delayed channels
        // almost fully swapped.
        panStep = -panRate;
        pan = 1.0F;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.delay);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean canHandle(boolean firstChannelChecked, boolean secondChannelChecked) {
        this.firstChannelOn = firstChannelChecked;
        this.secondChannelOn = secondChannelChecked;
        return true;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final float[] process(float[] buffer) {
        // Empty and bypassed blocks return before any delay-line read, so no delay or filter state
        // advances.
        if (buffer.length == 0) return buffer;
        if (state == 0) return buffer;

        if (audioObject.getChannels() == 1) {
            // The mono path ignores mode and the channel flags and rewrites every sample.
            for (int x = 0; x < buffer.length; x++) {
                float dry = buffer[x];
                float delayed = leftDelayLine.read();
                float feedbackSignal = dry + delayed * feedback;
                // One-pole lowpass: with dampCoeff 0.5, a state of 0 and an input of 1, the state
                // becomes 0.5, so each pass round the feedback loop comes back duller.
                lowpassStateLeft = lowpassStateLeft * dampCoeff + feedbackSignal * (1 - dampCoeff);
                leftDelayLine.write(lowpassStateLeft);
                // Example with mix 0.5: a dry 0.4 and a delayed 0.2 give 0.3.
                buffer[x] = delayed * mix + dry * (1 - mix);
            }
        } else {
            // stereo
            if (mode == 0) {
                // Stereo loops read buffer[x + 1], so blocks must hold whole left-right pairs; an
                // odd length would index past the end.
                for (int x = 0; x < buffer.length; x += 2) {
                    float dryLeft = buffer[x];
                    float dryRight = buffer[x + 1];

                    float delayedLeft = leftDelayLine.read();
                    float delayedRight = rightDelayLine.read();

                    float sig1 = dryLeft + delayedLeft * feedback;
                    float sig2 = dryRight + delayedRight * feedback;

                    lowpassStateLeft = lowpassStateLeft * dampCoeff + (sig1) * (1 - dampCoeff);
                    lowpassStateRight = lowpassStateRight * dampCoeff + (sig2) * (1 - dampCoeff);

                    leftDelayLine.write(lowpassStateLeft);
                    rightDelayLine.write(lowpassStateRight);

                    // An unchecked channel keeps its dry sample, but its delay line is still read
                    // and written each frame.
                    if (firstChannelOn) buffer[x] = delayedLeft * mix + dryLeft * (1 - mix);
                    if (secondChannelOn) buffer[x + 1] = delayedRight * mix + dryRight * (1 - mix);
                }
            } else if (mode == 1) {
                for (int x = 0; x < buffer.length; x += 2) {
                    float dryLeft = buffer[x];
                    float dryRight = buffer[x + 1];

                    float delayedLeft = leftDelayLine.read();
                    float delayedRight = rightDelayLine.read();

                    float sig1 = dryLeft + delayedLeft * feedback;
                    float sig2 = dryRight + delayedRight * feedback;

                    lowpassStateLeft = lowpassStateLeft * dampCoeff + (sig1) * (1 - dampCoeff);
                    lowpassStateRight = lowpassStateRight * dampCoeff + (sig2) * (1 - dampCoeff);

                    leftDelayLine.write(lowpassStateLeft);
                    rightDelayLine.write(lowpassStateRight);

                    // Output the opposite channel's delayed signal
                    if (firstChannelOn) buffer[x] = delayedRight * mix + dryLeft * (1 - mix);
                    if (secondChannelOn) buffer[x + 1] = delayedLeft * mix + dryRight * (1 - mix);
                }
            } else if (mode == 2) {
                for (int x = 0; x < buffer.length; x += 2) {
                    float dryLeft = buffer[x];
                    float dryRight = buffer[x + 1];

                    float delayedLeft = leftDelayLine.read();
                    float delayedRight = rightDelayLine.read();

                    float sig1 = dryLeft + delayedLeft * feedback;
                    float sig2 = dryRight + delayedRight * feedback;

                    lowpassStateLeft = lowpassStateLeft * dampCoeff + (sig1) * (1 - dampCoeff);
                    lowpassStateRight = lowpassStateRight * dampCoeff + (sig2) * (1 - dampCoeff);

                    leftDelayLine.write(lowpassStateLeft);
                    rightDelayLine.write(lowpassStateRight);

                    // Clamped to 0..1 so pan stays in range even when a step would overshoot
                    // before the next reversal.
                    pan = Math.min(Math.max(pan + panStep, 0.0F), 1.0F);
                    float panInverse = 1.0F - pan;

                    // Crossfade between the two delayed signals: at pan 0 each side hears its own
                    // line, at pan 0.5 both sides hear an equal mix, and at pan 1 they are
                    // swapped.
                    float outputLeft = delayedLeft * panInverse + delayedRight * pan;
                    float outputRight = delayedRight * panInverse + delayedLeft * pan;

                    if (firstChannelOn) buffer[x] = outputLeft * mix + dryLeft * (1 - mix);
                    if (secondChannelOn) buffer[x + 1] = outputRight * mix + dryRight * (1 - mix);

                    // Reverse the pan sweep each time the delay line wraps around
                    if (leftDelayLine.position == ((float[]) leftDelayLine.data).length - 1) {
                        // Flips the sign of the step; the equality test works because this class
                        // only ever gives panStep the value panRate or -panRate.
                        panStep = panStep == panRate ? -panRate : panRate;
                    }
                }
            } else if (mode == 3) {
                for (int x = 0; x < buffer.length; x += 2) {
                    float dryLeft = buffer[x];
                    float dryRight = buffer[x + 1];

                    float delayedLeft = leftDelayLine.read();
                    float delayedRight = rightDelayLine.read();

                    // The left line takes the mid sum of both inputs plus the right line's output,
                    // while the right line takes only the left line's output, so each echo bounces
                    // between the lines; dry inputs of 1 and 0.6 give a mid of 0.8.
                    float sig1 = (dryLeft + dryRight) * 0.5F + delayedRight * feedback;
                    float sig2 = delayedLeft * feedback;

                    // Only the left line's input is damped here; the right line stores sig2
                    // unsmoothed.
                    smoothedValue = smoothedValue * dampCoeff + sig1 * (1 - dampCoeff);
                    leftDelayLine.write(smoothedValue);
                    rightDelayLine.write(sig2);

                    if (firstChannelOn) buffer[x] = delayedLeft * mix + dryLeft * (1 - mix);
                    if (secondChannelOn) buffer[x + 1] = delayedRight * mix + dryRight * (1 - mix);
                }
            }
        }

        return buffer;
    }
}
