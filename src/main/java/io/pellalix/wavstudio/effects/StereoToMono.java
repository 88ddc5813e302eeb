/*
 * Converts audio to a single channel by passing each block to AudioUtils.toMono and returning its
 * result. It works on the whole file rather than a selection, as isWholeFile reports. finish marks
 * the audio object as one channel once processing ends, so setAudioObject has to be called first.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class StereoToMono implements AudioEffect{
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] s){
        return AudioUtils.toMono(s);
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
    public final void finish(){
        // Only the channel count is set here; the samples themselves are the ones process
        // returned.
        audioObject.setChannels(1);
    }

    @Override
    public final boolean canHandle(boolean left, boolean right){
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader s){}

    @Override
    public final boolean isWholeFile(){
        return true;
    }

    @Override
    public final void addControls(ControlPanel layout){}

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.stereo_to_mono);
    }
}
