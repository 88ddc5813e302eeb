/*
 * Gates interleaved sample blocks. Each sample whose magnitude reaches the threshold sets a target
 * of 1, and quieter ones set a target of 0. A per-channel envelope follows that target at attack
 * or release speed and scales the sample. Slider listeners set threshold from dB and set the two
 * coefficients through timeToCoefficient, which reads getSampleCount(), so setAudioObject must
 * come first. Envelopes and the channel toggle persist across calls.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.FastMath;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class NoiseGate implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audioObject;
    public boolean alternateChannel = true;
    public boolean leftEnabled;
    public boolean rightEnabled;
    public float envelopeLeft = 0f;
    public float envelopeRight = 0f;
    /**
     * Linear threshold; until the slider reports it is 0, so every magnitude passes and the target
     * is always 1.
     */
    public float threshold = 0.0f;
    /**
     * Both coefficients start at 0 until their sliders report.
     */
    public float attackCoefficient = 0.0f;
    public float releaseCoefficient = 0.0f;

    public NoiseGate(EditorActivity activityContext) {
        activity = activityContext;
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
        // The threshold slider runs from 0 down to −60 dB and starts at −30 dB, which the listener
        // turns into 10^(−1.5) ≈ 0.0316.
        SliderControl thresholdControl = new SliderControl(activity, activity.getString(2131952178), 0, -60,
                -30, 0.1, "dB", "noise_gate_threshold");
        SliderControl attackControl = new SliderControl(activity, activity.getString(2131951658), 0, 1,
                0.35, 0.01, null, "noise_gate_attack");
        SliderControl releaseControl = new SliderControl(activity, activity.getString(2131952091), 0, 1,
                0.5, 0.01, null, "noise_gate_release");
        thresholdControl.setOnEventListener((value, second) -> {
            threshold = (float)Math.pow(10, thresholdControl.getValue() / 20.0);
        });
        attackControl.setOnEventListener((value, second) -> {
            attackCoefficient = timeToCoefficient(attackControl.getValue());
        });
        releaseControl.setOnEventListener((value, second) -> {
            releaseCoefficient = timeToCoefficient(releaseControl.getValue());
        });
        holder.addControl(thresholdControl);
        holder.addControl(attackControl);
        holder.addControl(releaseControl);
    }

    @Override
    public void prepare(FloatFileReader listener) {
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public float[] process(float[] bufferIn) {
        float sample;
        for (int i = 0; i < bufferIn.length; i++) {
            // Gate target: fully open above the threshold, closed below it.
            if (Math.abs(bufferIn[i]) >= threshold) {
                sample = 1;
            } else {
                sample = 0;
            }
            if(alternateChannel || audioObject.getChannels() == 1) {
                if (leftEnabled) {
                    // Attack applies while the target is at or above the envelope and release
                    // while it is below; envelopeLeft is updated through
                    // AudioUtils.subtractMultiplyAdd from the old envelope, the target and that
                    // coefficient.
                    float coefficient = sample >= envelopeLeft ? attackCoefficient : releaseCoefficient;
                    envelopeLeft = AudioUtils.subtractMultiplyAdd(envelopeLeft, sample, coefficient, sample);
                    bufferIn[i] *= envelopeLeft;
                }
            } else {
                // Right samples use envelopeRight the same way; the target itself is computed
                // before the branch, from the current sample alone.
                if (rightEnabled) {
                    float coefficient = sample >= envelopeRight ? attackCoefficient : releaseCoefficient;
                    envelopeRight = AudioUtils.subtractMultiplyAdd(envelopeRight, sample, coefficient, sample);
                    bufferIn[i] *= envelopeRight;
                }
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

    /**
     * Maps a slider time of 0 to 1 to a per-sample factor c with c^N = 0.01, where N = (0.9·time +
     * 0.1)^4 · getSampleCount(): time 0.5 with 44100 gives N ≈ 0.0915 · 44100 ≈ 4035 and c ≈
     * 0.99886, while time 0 gives N ≈ 4.4 and c ≈ 0.35.
     */
    public float timeToCoefficient(float time) {
        return (float) FastMath.pow(0.01, 1.0 / (FastMath.pow((time * 0.9f) + 0.1f, 4.0) * audioObject.getSampleCount()));
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951919);
    }
}
