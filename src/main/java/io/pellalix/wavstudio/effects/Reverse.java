/*
 * Reverses the selected audio by reading the source backwards instead of using the block it is
 * handed. prepare flips the reader's direction, rewinds it to its offset and full length, and
 * keeps it. Each process call then reads as many samples as the incoming block holds and writes
 * them in reverse frame order into a copy of that block. A channel that is not chosen keeps the
 * incoming sample from the copy.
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

public class Reverse implements AudioEffect{
    public boolean reverseLeft;
    public boolean reverseRight;
    public FloatFileReader stream;
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] b){
        float[] c = b.clone();
        float[] arr = stream.read(b.length);
        int i = arr.length;
        int j = 0;
        // Walk the read block backwards, keeping the channel order of each frame
        while (i > 0){
            if (audioObject.getChannels() > 1){
                // Walking from the end, the first value taken is the last frame's right sample and
                // the second is its left, so l and r hold the opposite channels. The assignments
                // below put each value back in its own slot. For example, a read block [L1, R1,
                // L2, R2] yields [L2, R2, L1, R1].
                final float l = arr[--i];
                final float r = arr[--i];
                if (reverseLeft) c[j] = r;
                if (reverseRight) c[j + 1] = l;
                j += 2;
            } else {
                final float v = arr[--i];
                c[j++] = v;
            }
        }
        return c;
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
        reverseLeft = left;
        reverseRight = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader s){
        // The flag is toggled rather than set, so the resulting direction depends on the reader's
        // state on entry.
        s.readFromEnd = !s.readFromEnd;
        s.position = s.offset;
        s.remaining = s.length;
        stream = s;
    }

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){}

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.reverse);
    }
}
