/*
 * Changes the duration of the selected audio by a percentage the user picks, one block at a time.
 * setAudioObject creates the two stretchers, and it must run before prepare. prepare resets them,
 * copies the slider's ratio into them, counts the selection's floats and builds four new
 * resamplers. process then handles each block. Two-channel blocks are split so that each channel
 * runs through its own resampler, stretcher and resampler chain, one on a worker thread. Mono
 * blocks go through the primary stretcher only.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.Resampler;
import unnamed.SelectionRange;
import unnamed.SliderControl;
import unnamed.TimeStretcher;

/**
 * Time stretches (slows down or speeds up playback without altering pitch) audio.
 */
public class TimeStretch implements AudioEffect {

    public final EditorActivity activity;

    /**
     * Each channel chain has its own stretcher, so the two threads share no stretcher state. The
     * primary stretcher also handles mono audio.
     */
    public TimeStretcher primaryStretcher;
    public TimeStretcher secondaryStretcher;

    public float stretchRatio = 1.f;

    public Resampler firstResampler;
    public Resampler secondResampler;
    public Resampler thirdResampler;
    public Resampler fourthResampler;

    /**
     * The worker sets this when it ends, even if it throws. It is volatile so that the waiting
     * loop in process sees the write and, with it, the worker's result in chn[0].
     */
    public volatile boolean workerDone = false;

    /**
     * Floats of the selection not processed yet: the block that ends it flushes the stretchers (a
     * preview past the selection's end has none to flush).
     */
    public long remaining;

    public AudioObject audioObject;

    public TimeStretch(EditorActivity editorActivity) {
        activity = editorActivity;
    }

    @Override
    public final void finish() {}

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.time_stretch_title);
    }

    @Override
    public final int getBlockSize() {
        return 16384;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final float[] process(float[] x) {
        // Marks only the block that empties the count as last. Example: 40000 floats in
        // 16384-float blocks leave 23616, then 7232, then 0, so only the third block sets last.
        remaining -= x.length;
        primaryStretcher.last = secondaryStretcher.last = remaining == 0;
        if (audioObject.getChannels() > 1) {
            workerDone = false;
            final float[][] chn = AudioUtils.deinterleave(x);
            // The first channel is handled on a worker thread while this thread handles the second
            Thread worker = new Thread(() -> {
                try {
                    // The first channel goes through the resampler built with .5, then the
                    // stretcher, then the one built with 2. The second channel mirrors this with
                    // its own instances.
                    chn[0] = firstResampler.process(chn[0]);
                    chn[0] = primaryStretcher.process(chn[0]);
                    chn[0] = thirdResampler.process(chn[0]);
                } finally {
                    // Without this in finally, an exception in the worker would leave the calling
                    // thread spinning forever.
                    workerDone = true;
                }
            });
            worker.start();
            chn[1] = secondResampler.process(chn[1]);
            chn[1] = secondaryStretcher.process(chn[1]);
            chn[1] = fourthResampler.process(chn[1]);
            while (!workerDone) Thread.yield();
            // This is reached only after the worker has finished, so chn[0] already holds the
            // processed first channel when the channels are interleaved.
            return AudioUtils.interleave(chn);
        } else {
            return primaryStretcher.process(x);
        }
    }

    @Override
    public final void applyInPlace(FileChannel inFc, SelectionRange selection, LoadCallback dialog) {}

    @Override
    public final void addControls(ControlPanel sheet) {
        SliderControl stretchAmount =
                new SliderControl(
                        activity,
                        activity.getString(R.string.time_stretch_amount_name),
                        50,
                        200,
                        100,
                        .01,
                        "%",
                        "time_stretch_amount");
        // The slider gives 50 to 200 percent, and the ratio is its inverse: 200 gives .5, 50 gives
        // 2 and 100 gives 1.
        stretchAmount.setOnEventListener((event, second) -> stretchRatio = 100.f / (float) event);
        sheet.addControl(stretchAmount);
    }

    @Override
    public final boolean canHandle(boolean selPresent, boolean pcmFormat) {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
        // prepare resets and configures these stretchers, so this call must come first.
        primaryStretcher = new TimeStretcher();
        secondaryStretcher = new TimeStretcher();
    }

    @Override
    public final void prepare(FloatFileReader reader) {
        primaryStretcher.reset();
        secondaryStretcher.reset();
        primaryStretcher.ratio = stretchRatio;
        secondaryStretcher.ratio = stretchRatio;
        // The float count of the selection; process subtracts each block's length from it.
        remaining = reader.length();
        // The resamplers are rebuilt on every prepare, so no resampler state carries over from an
        // earlier run.
        firstResampler = new Resampler(.5d, audioObject.getSampleCount(), 1);
        secondResampler = new Resampler(.5d, audioObject.getSampleCount(), 1);
        thirdResampler = new Resampler(2D, audioObject.getSampleCount(), 1);
        fourthResampler = new Resampler(2D, audioObject.getSampleCount(), 1);
    }
}
