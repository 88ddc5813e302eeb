/*
 * Zeroes the chosen channels in place and leaves the others untouched. canHandle stores which
 * channels to silence, and setAudioObject supplies the channel count that process checks on every
 * sample.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class Silence implements AudioEffect{
    /**
     * Channel phase across calls: true means the next sample is a left one. It flips after each
     * sample and is never reset, so it continues from where the previous block ended.
     */
    public boolean alternate = true;

    public boolean silenceLeft;
    public boolean silenceRight;
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] b){
        for (int x = 0; x < b.length; x ++){
            // Mono audio treats every sample as left, so only silenceLeft matters there.
            if (alternate || audioObject.getChannels() == 1){
                if (silenceLeft) b[x] = 0;
            } else {
                if (silenceRight) b[x] = 0;
            }
            alternate = !alternate;
        }
        return b;
    }

    @Override
    public final int getBlockSize(){
        return 8192;
    }

    @Override
    public final boolean needsChannelChoice(){
        return true;
    }

    @Override
    public final boolean isInPlace(){
        return false;
    }

    @Override
    public final void applyInPlace(FileChannel fc, SelectionRange info, LoadCallback callback){}

    @Override
    public final void finish(){}

    @Override
    public final boolean canHandle(boolean left, boolean right){
        silenceLeft = left;
        silenceRight = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader s){}

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){}

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.silence);
    }
}
