/*
 * Shifts pitch with a phase vocoder. For stereo blocks the left channel runs on a new thread and
 * the right on the calling thread. Each stereo channel is resampled by 0.5, pitch-shifted, then
 * resampled by 2.0, while mono blocks go straight through one vocoder. prepare configures both
 * vocoders and builds the four resamplers, so it must follow setAudioObject and come before
 * process.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.PhaseVocoder;
import unnamed.Resampler;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class PitchShifter implements AudioEffect {
    public final PhaseVocoder monoPitchShifter = new PhaseVocoder();
    public final PhaseVocoder rightPitchShifter = new PhaseVocoder();
    public final EditorActivity activity;
    public float pitchRatio = 1;
    public Resampler stretchUpLeft;
    public Resampler stretchDownLeft;
    public Resampler stretchUpRight;
    public Resampler stretchDownRight;
    public AudioObject obj;
    /**
     * processingDone is volatile because the worker thread sets it while process spins on it. The
     * worker's volatile write after storing split[0] also makes that array slot visible to the
     * calling thread once the wait ends.
     */
    public volatile boolean processingDone = false, processLeft, processRight;

    public PitchShifter(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float[] process(float[] buff) {
        if (obj.getChannels() > 1) {
            // Set to true first, so that when the left channel is not selected the wait loop below
            // exits at once.
            processingDone = true;
            float[][] split = AudioUtils.deinterleave(buff);
            // Process left channel on another thread.
            if (processLeft) {
                processingDone = false;
                new Thread(() -> {
                    try {
                        split[0] = stretchDownLeft.process(split[0]);
                        split[0] = monoPitchShifter.pitchShift(pitchRatio, split[0]);
                        split[0] = stretchUpLeft.process(split[0]);
                    } finally {
                        processingDone = true;
                    }
                }).start();
            }

            // Process right
            if (processRight) {
                split[1] = stretchDownRight.process(split[1]);
                split[1] = rightPitchShifter.pitchShift(pitchRatio, split[1]);
                split[1] = stretchUpRight.process(split[1]);
            }

            // Yields until the left worker is done; the right channel is already finished because
            // it ran on this thread.
            while (!processingDone)
                Thread.yield();

            buff = AudioUtils.interleave(split);
            return buff;
        } else {
            // Mono process
            return monoPitchShifter.pitchShift(pitchRatio, buff);

        }
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951806);
    }

    @Override
    public final int getBlockSize() {
        return 16384;
    }

    @Override
    public final void addControls(ControlPanel parent) {
        // The slider runs from 50 to 200 percent, which gives ratios from 0.5 to 2.0; its default
        // of 100 gives a ratio of 1.
        SliderControl pitchCtl = new SliderControl(activity, activity.getString(2131951653), 50, 200, 100, 0.01, "%", "pitch_shifter_amount");
        pitchCtl.setOnEventListener((value, instance) -> {
            pitchRatio = (float) (value / 100d);
        });
        parent.addControl(pitchCtl);
    }

    @Override
    public final void applyInPlace(FileChannel out, SelectionRange pw, LoadCallback doneCallback) {
    }

    @Override
    public final void setAudioObject(AudioObject obj) {
        this.obj = obj;
    }

    @Override
    public final void finish() {

    }

    @Override
    public final void prepare(FloatFileReader writeParams) {
        int sampleRate = obj.getSampleCount();
        monoPitchShifter.configure(sampleRate);
        sampleRate = obj.getSampleCount();
        rightPitchShifter.configure(sampleRate);

        // Each channel has its own pair of single-channel resamplers, so their internal state
        // stays separate; 0.5 and 2.0 multiply to 1.
        stretchDownLeft = new Resampler(0.5, obj.getSampleCount(), 1);
        stretchDownRight = new Resampler(0.5, obj.getSampleCount(), 1);
        stretchUpLeft = new Resampler(2.0, obj.getSampleCount(), 1);
        stretchUpRight = new Resampler(2.0, obj.getSampleCount(), 1);
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        processLeft = left;
        processRight = right;
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }
}
