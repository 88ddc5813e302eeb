/*
 * Replaces the chosen channels of stereo audio with the side signal, half the difference between
 * left and right, working in place on each interleaved block. canHandle records which channels to
 * overwrite and setAudioObject supplies the channel count. Audio that does not have exactly two
 * channels is returned unchanged.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;

public class SideExtraction implements AudioEffect{
    public boolean extractLeft;
    public boolean extractRight;
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] a){
        if (audioObject.getChannels() == 2) {
            float side;
            for (int x = 0; x < a.length; x += 2) {
                // For example, L = 0.6 and R = 0.2 give side 0.2, while identical channels give 0,
                // so centred content cancels. Side is computed before either slot is written, so
                // overwriting the left sample cannot change the right result.
                side = (a[x] - a[x + 1]) * 0.5f;
                if (extractLeft) a[x] = side;
                if (extractRight) a[x + 1] = side;
            }
        }
        return a;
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
        extractLeft = left;
        extractRight = right;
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
        return "";
    }
}
