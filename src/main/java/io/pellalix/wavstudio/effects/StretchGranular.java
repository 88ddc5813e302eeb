/*
 * Time-stretches and pitch-shifts audio with one GranularStretcher per channel, reading input
 * straight from the reader kept by prepare rather than from the block it is handed. prepare sizes
 * both stretchers to the per-channel length. Each process call reads up to the left stretcher's
 * remaining capacity, splits stereo into separate channel arrays, stretches them with the current
 * grain size, pitch factor and tempo, and interleaves the results. finish asks the audio object to
 * update.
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
import unnamed.GranularStretcher;
import unnamed.LoadCallback;
import unnamed.SampleReader;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class StretchGranular implements AudioEffect{
    public double grainSize   = 5000;
    public double pitchShift  =  1.0; // Pitch factor
    public double timeStretch =  1.0; // Speed up or Down

    public final EditorActivity editor;

    /**
     * Per-channel scratch arrays, reallocated only when half the length of a read block changes.
     */
    public float[] leftInput = new float[0];
    public float[] rightInput = new float[0];

    public float[] stretched;

    public GranularStretcher leftStretcher;
    public GranularStretcher rightStretcher;

    public SampleReader stream;

    public AudioObject audioObject;

    public StretchGranular(EditorActivity e){
        editor = e;
    }

    @Override
    public final float[] process(float[] b){
        double pitchFactor = pitchShift;
        double tempo = timeStretch;
        double sequenceMs = grainSize;
        // The right stretcher is given this same count, so both channels consume the same number
        // of frames per call.
        long inputBufferSize = Math.min(leftStretcher.remaining, leftStretcher.capacity);
        // Keep an even number of samples so stereo frames stay intact
        if ((inputBufferSize & 1) == 1) inputBufferSize = Math.max(0, inputBufferSize - 1);
        // The request counts samples across all channels, so a stereo track asks for twice the
        // per-channel count.
        stretched = stream.readBlock(32768, audioObject.getChannels() * inputBufferSize);
        // Target frames per channel are the incoming length divided by the channel count and the
        // tempo. For example, 8192 stereo samples at tempo 0.5 give 8192 output frames per
        // channel, and at tempo 2.0 they give 2048.
        int outputSize = (int) (b.length / audioObject.getChannels() / tempo);
        if (audioObject.getChannels() == 2) {
            float[] a = stretched;
            if (leftInput.length != a.length >> 1){
                leftInput = new float[a.length >> 1];
                rightInput = new float[a.length >> 1];
            }
            // Splits interleaved L, R pairs into the two channel arrays; an odd trailing sample is
            // left out.
            for (int x = 0, y = 0; x < leftInput.length; x++) {
                leftInput[x] = a[y++];
                rightInput[x] = a[y++];
            }
            float[] l = leftStretcher.stretch(leftInput, outputSize, inputBufferSize, sequenceMs, pitchFactor, tempo);
            float[] r = rightStretcher.stretch(rightInput, outputSize, inputBufferSize, sequenceMs, pitchFactor, tempo);
            // The interleaved array is sized from the left result, so both outputs are taken to
            // have the same length.
            float[] y = new float[l.length << 1];
            for (int x = 0, z = 0; x < l.length;){
                y[z++] = l[x];
                y[z++] = r[x++];
            }
            return y;
        } else {
            return leftStretcher.stretch(stretched, outputSize, inputBufferSize, sequenceMs, pitchFactor, tempo);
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
    public final void finish(){
        audioObject.update();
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
    public final void prepare(FloatFileReader s){
        // Samples per channel, because the reader's length counts all channels together.
        final long size = s.length() / audioObject.getChannels();
        stream = s;
        leftStretcher = new GranularStretcher(size);
        rightStretcher = new GranularStretcher(size);
    }

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){
        SliderControl window = new SliderControl(editor, editor.getString(R.string.window_size), 0, 10000, 2000, 2, null, "stretch_granular_window_size");
        SliderControl pitch = new SliderControl(editor, editor.getString(R.string.pitch), -24.0, 24.0, 0.0,0.01, null, "stretch_granular_pitch");
        SliderControl time = new SliderControl(editor, editor.getString(R.string.time), 25, 200, 100, 1, "%", "stretch_granular_time");
        window.setOnEventListener((val, v) -> {
            grainSize = val;
        });
        pitch.setOnEventListener((val, v) -> {
            // Converts semitones to a frequency ratio: +12 gives 2.0, -12 gives 0.5 and 0 gives
            // 1.0.
            pitchShift = Math.pow(2.0, val / 12.0);
        });
        time.setOnEventListener((val, v) -> {
            // Converts percent to a factor, so 25 to 200 becomes 0.25 to 2.0.
            timeStretch = val / 100.0D;
        });
        layout.addControl(window);
        layout.addControl(pitch);
        layout.addControl(time);
    }

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.audio_stretch);
    }
}
