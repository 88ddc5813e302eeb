package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlLayout;
import unnamed.FileInfo;
import unnamed.ProgressCallback;
import unnamed.SampleReader;

/**
 * Folds interleaved stereo down to one channel. changesChannels returns true because the output
 * layout differs from the input.
 */
public class StereoToMono implements AudioEffect{
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] s){
        // There is no channel-count check here.
        return AudioUtils.toMono(s);
    }

    @Override
    public final int getBufferSize(){
        return 8192;
    }

    @Override
    public final boolean isInstant(){
        return true;
    }

    @Override
    public final boolean processesFile(){
        return false;
    }

    @Override
    public final void processFile(FileChannel fc, FileInfo info, ProgressCallback callback){}

    @Override
    public final void finish(){
        // The object is marked mono only once every block has been processed.
        audioObject.setChannels(1);
    }

    @Override
    public final boolean setChannels(boolean left, boolean right){
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(SampleReader s){}

    @Override
    public final boolean changesChannels(){
        return true;
    }

    @Override
    public final void buildControls(ControlLayout layout){}

    @Override
    public final String getTitle(){
        return DefaultApplication.getString(R.string.stereo_to_mono);
    }
}
