/*
 * Flips the polarity of the enabled channels of interleaved sample blocks by negating each sample
 * in place. canHandle records the channels. alternateChannel flips after every sample and carries
 * over between calls, and it tells left from right; mono data counts as left throughout.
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

public class Invert implements AudioEffect {
    public AudioObject audioObject;
    public boolean alternateChannel = true;
    public boolean leftEnabled;
    public boolean rightEnabled;

    public Invert() {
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
        for (int i = 0; i < bufferIn.length; i++) {
            if(alternateChannel || audioObject.getChannels() == 1) {
                if (leftEnabled) {
                    // Negation keeps the magnitude: 0.25 becomes −0.25 and −1 becomes 1, so
                    // running the effect twice restores the input.
                    bufferIn[i] *= -1;
                }
            } else {
                if (rightEnabled) {
                    bufferIn[i] *= -1;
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
        // Returns true, where Gain, Filter, GraphicEQ and NoiseGate return false.
        return true;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Accepts any channel pair; with both false the block comes back unchanged.
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951873);
    }
}
