/*
 * Swaps the two channels of interleaved stereo blocks in place. For each left/right pair, process
 * writes the right value into the next output slot when outputLeft is set, and the left value when
 * outputRight is set; canHandle sets both flags. With both flags set, each pair is exchanged, so
 * [L0, R0, L1, R1] becomes [R0, L0, R1, L1].
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class ChannelSwapper implements AudioEffect {
    public boolean outputLeft;
    public boolean outputRight;

    public ChannelSwapper() {
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void applyInPlace(FileChannel fileChannel, SelectionRange bufferUtils, LoadCallback alignedBuffers) {
    }

    @Override
    public final void addControls(ControlPanel layout) {
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951877);
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        outputLeft = left;
        outputRight = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject object) {
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean needsChannelChoice() {
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final float[] process(float[] samples) {
        int writeIndex = 0;
        // Both values of a pair are read before any write, and writeIndex never passes readIndex,
        // so no unread sample is overwritten. An odd-length array fails on readIndex + 1.
        for (int readIndex = 0; readIndex < samples.length; readIndex += 2) {
            final float left = samples[readIndex];
            final float right = samples[readIndex + 1];
            // With only outputLeft set, the right values are packed into the front: [L0, R0, L1,
            // R1] becomes [R0, R1, L1, R1], and the tail keeps its old values.
            if (outputLeft) {
                samples[writeIndex++] = right;
            }
            if (outputRight) {
                samples[writeIndex++] = left;
            }
        }
        return samples;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final void prepare(FloatFileReader info) {
    }
}
