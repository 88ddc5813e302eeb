/*
 * Converts a mono recording to stereo: process returns what AudioUtils.toStereo builds from each
 * block, and finish sets the channel count to 2 once processing is over.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class MonoToStereo implements AudioEffect {
    public AudioObject audioObject;

    public MonoToStereo() {
    }

    @Override
    public void finish() {
        // The channel count changes only here, so while blocks are processed, audioObject still
        // reports the original count.
        audioObject.setChannels(2);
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
        // The result is the array from AudioUtils.toStereo, not necessarily bufferIn, so callers
        // must use the return value.
        return AudioUtils.toStereo(bufferIn);
    }

    @Override
    public void applyInPlace(FileChannel ch, SelectionRange sel, LoadCallback rp) {

    }

    @Override
    public boolean needsChannelChoice() {
        return true;
    }

    @Override
    public boolean isWholeFile() {
        return true;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Returns false and keeps no channel flags; process ignores channels.
        return false;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951869);
    }
}
