/*
 * Applies the tape-stop fade to each channel through its own FadeProcessor, splitting stereo
 * blocks into channels and joining them again. setAudioObject builds a first pair of processors so
 * the controls have targets. prepare replaces them with processors sized to the reader's
 * per-channel length and copies in the stored falloff, reverse and sync settings. The control
 * listeners update both the stored fields and the current processors, so a change also survives
 * the next prepare.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.CheckboxController;
import unnamed.ControlPanel;
import unnamed.FadeProcessor;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

/**
 * Tape-stop effect with one FadeProcessor per channel, so each channel keeps its own state.
 */
public class Tapestop implements AudioEffect{
    public final EditorActivity editor;

    /**
     * Stored settings that prepare copies into each new pair of processors.
     */
    public boolean reverse = false;
    public boolean sync = false;
    public float falloff = 0;
    public FadeProcessor leftTape;
    public FadeProcessor rightTape;

    public AudioObject audioObject;

    public Tapestop(EditorActivity e){
        editor = e;
    }

    @Override
    public final float[] process(float[] b){
        float[] c;
        // Only exactly two channels are split; any other count goes through the left processor as
        // one stream.
        if (audioObject.getChannels() == 2){
            float[][] channels = AudioUtils.deinterleave(b);
            channels[0] = leftTape.process(channels[0]);
            channels[1] = rightTape.process(channels[1]);
            c = AudioUtils.interleave(channels);
        } else {
            // In mono the right processor is built but never used.
            c = leftTape.process(b);
        }
        return c;
    }

    @Override
    public final int getBlockSize(){
        return 4096;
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
        // The controls reach the processors before the first prepare; prepare rebuilds them.
        this.leftTape = new FadeProcessor(audioObject.getSampleCount(), audioObject.frameCount);
        this.rightTape = new FadeProcessor(audioObject.getSampleCount(), audioObject.frameCount);
    }

    @Override
    public final void prepare(FloatFileReader s){
        // Samples per channel, because the reader's length covers all channels.
        final long size = s.length() / audioObject.getChannels();
        this.leftTape = new FadeProcessor(audioObject.getSampleCount(), size);
        this.rightTape = new FadeProcessor(audioObject.getSampleCount(), size);
        this.leftTape.setCurve(falloff);
        this.rightTape.setCurve(falloff);
        this.leftTape.reverse = this.reverse;
        this.rightTape.reverse = this.reverse;
        this.leftTape.sync = this.sync;
        this.rightTape.sync = this.sync;
    }

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){
        SliderControl falloffWheel = new SliderControl(editor, editor.getString(R.string.falloff), 0, 100, 25, 0.1, "%", "tapestop_falloff");
        CheckboxController reverseWheel = new CheckboxController(editor, editor.getString(R.string.reverse), null, reverse, "tapestop_reverse");
        CheckboxController syncWheel = new CheckboxController(editor, editor.getString(R.string.synchronized_), null, sync, "tapestop_sync");
        falloffWheel.setOnEventListener((val, v) -> {
            // Converts percent to a fraction, so 25 becomes 0.25.
            falloff = (float) (val / 100);
            leftTape.setCurve(falloff);
            rightTape.setCurve(falloff);
        });
        reverseWheel.setOnEventListener((val, v) -> {
            // Each event toggles the stored flag instead of reading the value passed in, then
            // pushes the flag to both processors.
            reverse = !reverse;
            leftTape.reverse = reverse;
            rightTape.reverse = reverse;
        });
        syncWheel.setOnEventListener((val, v) -> {
            // Toggled and pushed to both processors in the same way as reverse.
            sync = !sync;
            leftTape.sync = sync;
            rightTape.sync = sync;
        });
        layout.addControl(falloffWheel);
        layout.addControl(reverseWheel);
        layout.addControl(syncWheel);
    }

    @Override
    public final String getTitle(){
        return DefaultApplication.getLocalizedString(R.string.tapestop);
    }
}
