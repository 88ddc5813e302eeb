package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlLayout;
import unnamed.FileInfo;
import unnamed.ProgressCallback;
import unnamed.SampleReader;

/**
 * Reverses the selection. prepare flips the reader's direction, and process then walks each block
 * it reads from the end back to the start.
 */
public class Reverse implements AudioEffect{
    public boolean reverseLeft;
    public boolean reverseRight;
    public SampleReader stream;
    public AudioObject audioObject;

    @Override
    public final float[] process(float[] b){
        // Working on a copy of b means a channel that is not selected keeps its original input
        // sample.
        float[] c = b.clone();
        // The samples come from stream, not from b. b only gives the block length and the
        // passthrough values.
        float[] arr = stream.read(b.length);
        int i = arr.length;
        int j = 0;
        // Walk the read block backwards, keeping the channel order of each frame
        while (i > 0){
            if (audioObject.getChannels() > 1){
                // Reading backwards, the first value popped is a frame's right sample. So l holds
                // right and r holds left, and c[j] = r keeps left in left.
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
    public final void finish(){}

    @Override
    public final boolean setChannels(boolean left, boolean right){
        reverseLeft = left;
        reverseRight = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(SampleReader s){
        // This toggles rather than sets, and rewinds the read range to the full start..end span.
        s.reversed = !s.reversed;
        s.readStart = s.start;
        s.readEnd = s.end;
        stream = s;
    }

    @Override
    public final boolean changesChannels(){
        return false;
    }

    @Override
    public final void buildControls(ControlLayout layout){}

    @Override
    public final String getTitle(){
        return DefaultApplication.getString(R.string.reverse);
    }
}
