/*
 * Doppler effect that passes audio through one DopplerProcessor per channel. setAudioObject builds
 * both processors, sized from the sample count, so it must run before prepare, which resets them,
 * and before process. Two sliders for speed and distance hand their events to ControlListener
 * instances that receive this effect. process splits interleaved stereo into two channel arrays,
 * runs each through its own processor, and interleaves the results.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioUtils;
import unnamed.ControlListener;
import unnamed.ControlPanel;
import unnamed.DopplerProcessor;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class DopplerEffect implements AudioEffect {
    public final EditorActivity editor;
    public AudioObject audioObject;
    public DopplerProcessor leftDoppler;
    public DopplerProcessor rightDoppler;

    public DopplerEffect(EditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void finish() {

    }

    @Override
    public final void applyInPlace(FileChannel fc, SelectionRange stream, LoadCallback objectCache) {

    }

    @Override
    public final void addControls(ControlPanel panel) {
        final SliderControl speedController = new SliderControl(editor, editor.getString(R.string.reverberation_speed), 1.0, 100.0, 15.0, 1.0, "m/s", "doppler_speed");
        speedController.setCurve(2F);

        final SliderControl distanceController = new SliderControl(editor, editor.getString(R.string.distance), 1.0, 1000.0, 30.0, 1.0, "m", "doppler_distance");
        distanceController.setCurve(3F);

        speedController.setOnEventListener(new ControlListener(17, this));
        distanceController.setOnEventListener(new ControlListener(15, this));

        panel.addControl(speedController);
        panel.addControl(distanceController);
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
        // New processors are built on every call, so setting another audio object also drops
        // whatever state the old processors held.
        this.leftDoppler = new DopplerProcessor(audioObject.getSampleCount());
        this.rightDoppler = new DopplerProcessor(audioObject.getSampleCount());
    }

    @Override
    public final void prepare(FloatFileReader range) {
        leftDoppler.reset();
        rightDoppler.reset();
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.doppler_effect);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean canHandle(boolean firstChannelChecked, boolean secondChannelChecked) {
        // Returns false and, unlike the other effects here, stores no channel flags; process
        // treats every channel the same.
        return false;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final float[] process(float[] buffer) {
        // An empty block returns before either processor is called.
        if (buffer.length == 0) return buffer;
        if (audioObject.getChannels() == 1) {
            // Mono blocks go straight to the left processor, and its returned array replaces the
            // input.
            return leftDoppler.process(buffer);
        } else {
            // Stereo data is split so each processor sees a single-channel array; the returned
            // block is whatever AudioUtils.interleave builds from the two results.
            float[][] separatedChannels = AudioUtils.deinterleave(buffer);
            float[] left = leftDoppler.process(separatedChannels[0]);
            float[] right = rightDoppler.process(separatedChannels[1]);
            return AudioUtils.interleave(new float[][]{left, right});
        }
    }
}
