/*
 * Applies a two-pole state-variable filter to interleaved sample blocks, with a low-pass,
 * high-pass, band-pass, notch or peak output chosen by filterMode. The mode, cutoff and resonance
 * sliders built in addControls write fields and call updateCoefficients, which turns cutoff and
 * resonance into frequencyCoefficient and dampingFactor. prepare recomputes those coefficients
 * before processing, and canHandle records which channels to touch. process keeps per-channel
 * filter state in fields across calls, so one instance must see its blocks in order.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ChoiceParam;
import unnamed.ControlPanel;
import unnamed.FastMath;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Filter implements AudioEffect {
    /**
     * Labels for the mode chooser; the chosen index becomes filterMode, and process handles only
     * indexes 0 to 4, so this order must match the branches there.
     */
    public static final String[] filterTypes = {
            DefaultApplication.getLocalizedString(2131951845),
            DefaultApplication.getLocalizedString(2131951813),
            DefaultApplication.getLocalizedString(2131951664),
            DefaultApplication.getLocalizedString(2131951665),
            DefaultApplication.getLocalizedString(2131952050)
    };
    public final EditorActivity activity;
    public AudioObject audioObject;
    /**
     * True when the next sample is the left one of a stereo frame; it flips per sample and is
     * never reset, so each block must start where the last one ended.
     */
    public boolean alternateChannel = true;
    /**
     * Right-channel state: State1 accumulates the low-pass signal and State2 the band-pass signal;
     * the B pair does the same for left or mono.
     */
    public float channelAState1;
    public float channelAState2;
    public float channelBState1;
    public float channelBState2;
    public float outputB;
    public float outputA;
    public int filterMode = 0;
    /**
     * Cutoff as a fraction of the slider maximum getHalfSampleCount(); a value of 6000 with a
     * maximum of 24000 is stored as 0.25.
     */
    public float samplePosition = 0;
    public float frequencyCoefficient;
    public float resonance = 0f;
    public float dampingFactor;
    public boolean leftEnabled;
    public boolean rightEnabled;

    public Filter(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
    }

    @Override
    public int getBlockSize() {
        return 8192;
    }

    @Override
    public void setAudioObject(AudioObject object) {
        audioObject = object;
    }

    @Override
    public void addControls(ControlPanel holder) {
        ChoiceParam modeControl = new ChoiceParam(activity, activity.getString(2131952213),
                filterTypes, "filter_type");
        SliderControl cutoff = new SliderControl(activity, activity.getString(2131951749), 0,
                audioObject.getHalfSampleCount(), audioObject.getSampleCount() / 8, 1, "Hz", "filter_cutoff");
        cutoff.setCurve(3f);
        SliderControl resonance = new SliderControl(activity, activity.getString(2131952098), 0, 100,
                10, 0.01, "%", "filter_resonance");
        modeControl.setOnEventListener((id, second) -> filterMode = modeControl.getMode());
        cutoff.setOnEventListener((cutoffValue, second) -> {
            // Each change recomputes the coefficients at once, so the next processed sample uses
            // the new cutoff.
            samplePosition = cutoff.getValue() / audioObject.getHalfSampleCount();
            updateCoefficients();
        });
        resonance.setOnEventListener((resonanceValue, second) -> {
            // The local slider named resonance hides the field, so Filter.this is needed; 0 to 100
            // percent becomes 0 to 1.
            Filter.this.resonance = (float) (resonance.getValue() / 100);
            updateCoefficients();
        });
        holder.addControl(modeControl);
        holder.addControl(cutoff);
        holder.addControl(resonance);
    }

    @Override
    public void prepare(FloatFileReader listener) {
        // If samplePosition is still 0, frequencyCoefficient is 0 and 2/0 becomes infinity, so the
        // min() calls give dampingFactor 2 at resonance 0.
        updateCoefficients();
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public float[] process(float[] bufferIn) {
        for (int i = 0; i < bufferIn.length; i++) {
            // Interleaved samples: mono audio always takes the first branch.
            if (alternateChannel || audioObject.getChannels() == 1) {
                if (leftEnabled) {
                    // Two filter passes per sample, the outputs are averaged.
                    float x = bufferIn[i];
                    x -= (dampingFactor * channelBState2);
                    channelBState1 += (frequencyCoefficient * channelBState2);
                    float high = x - channelBState1;
                    channelBState2 += (frequencyCoefficient * high);
                    // Mode 0 takes the low-pass state, 1 the high-pass value, 2 the band-pass
                    // state, 3 the input minus the damped band (notch), 4 low minus high (peak).
                    outputB = filterMode == 0 ? channelBState1 : filterMode == 1 ? high : filterMode == 2 ? channelBState2 : filterMode == 3 ? x : filterMode == 4 ? channelBState1 - high : outputB;
                    x = bufferIn[i];
                    x -= (dampingFactor * channelBState2);
                    channelBState1 += (frequencyCoefficient * channelBState2);
                    high = x - channelBState1;
                    channelBState2 += (frequencyCoefficient * high);
                    // The same input goes through the update twice, and the average of the two
                    // outputs is the sample written back.
                    outputB = filterMode == 0 ? (outputB + channelBState1) * 0.5f : filterMode == 1 ? (outputB + high) * 0.5f : filterMode == 2 ? (outputB + channelBState2) * 0.5f : filterMode == 3 ? (outputB + x) * 0.5f : filterMode == 4 ? (outputB + (channelBState1 - high)) * 0.5f : outputB;
                    bufferIn[i] = outputB;
                }
            } else if (rightEnabled) {
                float y = bufferIn[i];
                y -= (dampingFactor * channelAState2);
                channelAState1 += (frequencyCoefficient * channelAState2);
                float high = y - channelAState1;
                channelAState2 += (frequencyCoefficient * high);
                outputA = filterMode == 0 ? channelAState1 : filterMode == 1 ? high : filterMode == 2 ? channelAState2 : filterMode == 3 ? y : filterMode == 4 ? channelAState1 - high : outputA;
                y = bufferIn[i];
                y -= (dampingFactor * channelAState2);
                channelAState1 += (frequencyCoefficient * channelAState2);
                high = y - channelAState1;
                channelAState2 += (frequencyCoefficient * high);
                outputA = filterMode == 0 ? (outputA + channelAState1) * 0.5f : filterMode == 1 ? (outputA + high) * 0.5f : filterMode == 2 ? (outputA + channelAState2) * 0.5f : filterMode == 3 ? (outputA + y) * 0.5f : filterMode == 4 ? (outputA + (channelAState1 - high)) * 0.5f : outputA;
                bufferIn[i] = outputA;
            }
            alternateChannel = !alternateChannel;
        }
        return bufferIn;
    }

    @Override
    public void applyInPlace(FileChannel ch, SelectionRange sel, LoadCallback rp) {

    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    public void updateCoefficients() {
        // Normalised cutoff is samplePosition·getHalfSampleCount()/(2·getSampleCount()), capped at
        // 0.25: a 6000 slider value with getSampleCount() 48000 gives 0.0625, so the coefficient
        // is 2·sin(0.0625π) ≈ 0.390; the cap limits it to 2·sin(π/4) ≈ 1.414.
        frequencyCoefficient = (float) (2 * Math.sin(Math.min(0.25, samplePosition * audioObject.getHalfSampleCount()
                / (2f * audioObject.getSampleCount())) * Math.PI));
        // Damping is 2·(1 − resonance^0.25), held at or below 2 and below 2/f − f/2: resonance 0.1
        // with f ≈ 0.390 gives 0.875, while at f ≈ 1.414 the second bound is about 0.707.
        dampingFactor = (float) Math.min((1.0 - FastMath.pow(resonance, 0.25)) * 2.0,
                Math.min(2.0, 2.0 / frequencyCoefficient - frequencyCoefficient * 0.5));
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951916);
    }
}
