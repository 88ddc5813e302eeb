/*
 * Shortens audio by dropping runs of quiet frames that last at least a minimum count, and writes
 * shorter quiet runs back as zeros. prepare records the reader's length and rewinds the position.
 * The two sliders set the minimum run length and the linear amplitude threshold. process scans
 * each block frame by frame, and silentCount carries an unfinished quiet run into the next call.
 * Because runs are removed, a returned block can be shorter than the one passed in.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.FloatList;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class SilenceRemover implements AudioEffect{
    /**
     * Consecutive quiet frames seen but not yet emitted or dropped. It survives across process
     * calls, so a run that spans two blocks is judged as a single run.
     */
    public int silentCount;
    public int minSilence;
    public float amplitudeThreshold;
    /**
     * Set from the reader's length in prepare. Once samplePosition reaches it, frames count as
     * loud, so the frames at the very end are kept.
     */
    public long lengthLimit;
    public long samplePosition;

    public final EditorActivity editor;

    public final FloatList outBuffer;
    /**
     * Reused between calls while the output length stays the same, so a caller must use the
     * returned array before the next process call.
     */
    public float[] output;
    public AudioObject audioObject;

    public SilenceRemover(EditorActivity e){
        silentCount = 0;
        minSilence = 0;
        amplitudeThreshold = 0;
        samplePosition = 0;
        lengthLimit = 0;
        outBuffer = new FloatList();
        output = new float[0];
        editor = e;
    }

    @Override
    public final float[] process(float[] b){
        if (audioObject.getChannels() > 1){
            // Stereo
            float l, r;
            outBuffer.size = 0;
            for (int x = 0; x < b.length; ){
                // Advanced by two per stereo frame, so it is compared against the reader's length
                // in samples.
                samplePosition += 2;
                l = b[x++];
                r = b[x++];

                // If all samples are silent
                if (Math.abs(l) < amplitudeThreshold && Math.abs(r) < amplitudeThreshold && samplePosition < lengthLimit){
                    silentCount ++;
                }

                // If not all samples are silent
                else {
                    // And if there were enough silent samples
                    if (silentCount >= minSilence){
                        silentCount = 0;
                        outBuffer.add(l);
                        outBuffer.add(r);
                    } else {
                        for (int i = 0; i < silentCount; i ++){
                            outBuffer.add(0f);
                            outBuffer.add(0f);
                        }
                        silentCount = 0;
                        outBuffer.add(l);
                        outBuffer.add(r);
                    }
                }
            }
            // Instantiate new array if incorrectly sized
            if (output.length != outBuffer.size) output = new float[outBuffer.size];
            System.arraycopy(outBuffer.array, 0, output, 0, output.length);
            return output;
        } else {
            // Mono
            float a;
            outBuffer.size = 0;
            for (float aFloat : b) {
                a = aFloat;
                samplePosition ++;
                if (Math.abs(a) < amplitudeThreshold && samplePosition < lengthLimit){
                    silentCount ++;
                } else {
                    if (silentCount >= minSilence) {
                        silentCount = 0;
                        outBuffer.add(a);
                    } else {
                        for (int i = 0; i < silentCount; i ++) outBuffer.add(0f);
                        silentCount = 0;
                        outBuffer.add(a);
                    }
                }
            }
            // Instantiate new array if incorrectly sized
            if (output.length != outBuffer.size) output = new float[outBuffer.size];
            System.arraycopy(outBuffer.array, 0, output, 0, output.length);
            return output;
        }
    }

    @Override
    public final int getBlockSize(){
        return 8192;
    }

    @Override
    public final boolean needsChannelChoice(){
        return false;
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
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject){
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader s){
        lengthLimit = s.length();
        samplePosition = 0;
    }

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){
        SliderControl minsilence = new SliderControl(editor, editor.getString(R.string.minimum_length), 0.001, 60, 0.01, 0.001, "s", "silence_remover_threshold");
        minsilence.setCurve(4);
        SliderControl amp = new SliderControl(editor, editor.getString(R.string.amplitude_threshold), -180, -30, -120, 1, "db", "silence_remover_tolerance");
        minsilence.setOnEventListener((v, control) -> {
            // The slider value is multiplied by getSampleCount() and truncated toward zero.
            minSilence = (int) (audioObject.getSampleCount() * v);
        });
        amp.setOnEventListener((v, control) -> {
            // Converts decibels to linear amplitude as 10^(v/20), so -60 dB gives 0.001. Values
            // below -120 dB give 0, and since no absolute value is below 0, no frame is then
            // treated as quiet.
            amplitudeThreshold = (float) (v < -120D ? 0 : Math.pow(10D, v/20D));
        });
        layout.addControl(minsilence);
        layout.addControl(amp);
    }

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.silence_remover);
    }
}
