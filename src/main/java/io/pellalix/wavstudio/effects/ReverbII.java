/*
 * Applies a reverb to interleaved audio blocks, running one ReverbFilter per channel so each
 * channel keeps its own tail. setAudioObject must run before prepare and process, because it
 * creates the filters and decides whether the track is stereo. prepare then rewinds the channel
 * phase and clears the filters. process feeds each sample to its channel's filter when that
 * channel is enabled, and finish clears the filters again. The sliders built in addControls pass
 * their values to listener objects that hold this effect and an index.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.ReverbFilter;
import unnamed.ReverbIIControlListener;
import unnamed.ReverbIISizeListener;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class ReverbII implements AudioEffect{
    public final EditorActivity editor;

    /**
     * Channel phase carried across process calls: true means the next sample belongs to the first
     * channel. It continues from the end of the previous block and only prepare puts it back to
     * the start.
     */
    public boolean firstChannel = true;
    public boolean stereo = false;
    public ReverbFilter leftFilter;
    public ReverbFilter rightFilter;

    /**
     * Set from canHandle; a channel whose flag is false passes through unchanged.
     */
    public boolean leftEnabled;
    public boolean rightEnabled;

    public ReverbII(EditorActivity e){
        editor = e;
    }

    @Override
    public final float[] process(float[] b){
        // Samples are interleaved, so the channel alternates on every sample
        for (int x = 0; x < b.length; x ++){
            // In mono, stereo is false, so every sample takes the left branch whatever the phase.
            if (!firstChannel && stereo) {
                if (rightEnabled) b[x] = rightFilter.process(b[x]);
            } else if (leftEnabled) {
                b[x] = leftFilter.process(b[x]);
            }
            firstChannel = !firstChannel;
        }
        return b;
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
        leftFilter.reset();
        if (stereo) rightFilter.reset();
    }

    @Override
    public final boolean canHandle(boolean left, boolean right){
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public final void setAudioObject(AudioObject o){
        stereo = o.getChannels() > 1;
        leftFilter = new ReverbFilter(o.getSampleCount());
        // The right filter is created only for multi-channel audio, which is why finish and
        // prepare reset it only when stereo is true.
        if (stereo) rightFilter = new ReverbFilter(o.getSampleCount());
    }

    @Override
    public final void prepare(FloatFileReader s){
        firstChannel = true;
        leftFilter.reset();
        if (stereo) rightFilter.reset();
    }

    @Override
    public final boolean isWholeFile(){
        return false;
    }

    @Override
    public final void addControls(ControlPanel layout){
        // Feedback, cutoff and mix report through ReverbIIControlListener as indexes 0, 1 and 2.
        // Diffusion and reflections report through ReverbIISizeListener as 0 and 1, so the index
        // passed is what tells the listener which setting changed.
        SliderControl feedback = new SliderControl(editor, editor.getString(R.string.feedback), 0, 100, 70, 0.01, "%", "reverb_ii_feedback");
        feedback.setCurve(0.5f);
        SliderControl diffusion = new SliderControl(editor, editor.getString(R.string.diffusion), 10, 200, 100, 1, "ms", "reverb_ii_diffusion");
        SliderControl cutoff = new SliderControl(editor, editor.getString(R.string.cutoff), 0, 100, 25, 0.01, "%", "reverb_ii_cutoff");
        cutoff.setCurve(2);
        SliderControl length = new SliderControl(editor, editor.getString(R.string.reflections), 4, 64, 34, 1, "", "reverb_ii_reflections");
        SliderControl mix = new SliderControl(editor, editor.getString(R.string.mix), 0, 100, 50, 1, "%", "reverb_ii_mix");
        feedback.setOnEventListener(new ReverbIIControlListener(this, 0));
        diffusion.setOnEventListener(new ReverbIISizeListener(this, 0));
        cutoff.setOnEventListener(new ReverbIIControlListener(this, 1));
        length.setOnEventListener(new ReverbIISizeListener(this, 1));
        mix.setOnEventListener(new ReverbIIControlListener(this, 2));
        layout.addControl(feedback);
        layout.addControl(diffusion);
        layout.addControl(cutoff);
        layout.addControl(length);
        layout.addControl(mix);
    }

    @Override
    public final String getTitle(){
        return editor.getString(R.string.reverb_ii);
    }
}
