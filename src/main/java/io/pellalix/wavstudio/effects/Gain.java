/*
 * Scales the enabled channels of interleaved sample blocks by a linear gain that the dB slider in
 * addControls sets. process multiplies in place and flips alternateChannel per sample to tell left
 * from right, treating mono data as all left.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Gain implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audioObject;
    public boolean alternateChannel = true;
    /**
     * Linear factor, 1 (0 dB) until the slider first reports a value.
     */
    public float gainLevel = 1;
    public boolean leftEnabled;
    public boolean rightEnabled;

    public Gain(EditorActivity activityContext) {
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
        SliderControl levelControl = new SliderControl(activity, activity.getString(2131951835), -24, 24,
                0, 0.1, "dB", "gain_level");
        // dB to linear is 10^(dB/20): +6 dB gives about 1.995, −24 dB about 0.063, and 0 dB
        // exactly 1.
        levelControl.setOnEventListener((v, second) -> gainLevel = (float)Math.pow(10, levelControl.getValue() / 20.0));
        holder.addControl(levelControl);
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
            // Mono data always takes the first branch; for stereo, alternateChannel picks left on
            // every other sample, continuing from where the previous block stopped.
            if(alternateChannel || audioObject.getChannels() == 1) {
                if (leftEnabled) {
                    bufferIn[i] *= gainLevel;
                }
            } else {
                if (rightEnabled) {
                    bufferIn[i] *= gainLevel;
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
        // Stores the channel choice and accepts any pair; with both false the buffer comes back
        // unchanged.
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951907);
    }
}
