/*
 * Applies a linear fade-in or fade-out gain that changes by a fixed step for each sample value and
 * continues across blocks. prepare sets the step from the reader's length. The counter and the
 * channel parity are kept in fields and carry over between process calls, so one fade spans the
 * whole range rather than restarting each block.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class QuickFade implements AudioEffect {

    public float fadeStep = 0;
    /**
     * Counts every buffer value, including both channels for stereo, since this object was
     * created.
     */
    public int sampleCount = 0;
    /**
     * Tracks whether the next value sits at an even interleaved position, which is treated as left
     * for stereo.
     */
    public boolean evenSample = true;
    public final boolean fadeOut;
    public boolean adjustLeft, adjustRight;
    public AudioObject obj;

    public QuickFade(boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    @Override
    public final float[] process(float[] buff) {
        for (int i = 0; i < buff.length; i++) {
            // For mono every value goes through the left branch, so adjustLeft alone decides
            // whether the signal is faded.
            if (evenSample || obj.getChannels() == 1) {
                if (adjustLeft) {
                    // Example with a step of 1/1000: at a count of 250, a fade-out multiplies by
                    // 0.75 and a fade-in by 0.25.
                    if (fadeOut)
                        buff[i] *= 1 - (sampleCount * fadeStep);
                    else
                        buff[i] *= sampleCount * fadeStep;
                }
            } else {
                if (adjustRight) {
                    if (fadeOut)
                        buff[i] *= 1 - (sampleCount * fadeStep);
                    else
                        buff[i] *= sampleCount * fadeStep;
                }
            }
            sampleCount++;
            evenSample = !evenSample;
        }
        return buff;
    }

    @Override
    public final String getTitle() {
        return "Fade";
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final void addControls(ControlPanel parent) {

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
        // The step is one over the reader's length, so the gain reaches 0 for a fade-out, or 1 for
        // a fade-in, when the count equals that length.
        fadeStep = (1f / writeParams.length());
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        adjustLeft = left;
        adjustRight = right;
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final boolean needsChannelChoice() {
        return true;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }
}
