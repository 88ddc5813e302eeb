/*
 * Corrects the pitch of each block toward a target chosen by the corrector, adds a transpose
 * offset, and in stereo can work on each channel separately. setAudioObject builds the two
 * per-channel correctors and the detector. prepare then builds the detection low-pass and clears
 * both correctors' state, and only after that can process run once per block. Detection runs on a
 * filtered copy, mixed to mono for stereo input, while the correction is applied to the real
 * samples. The last positive detected pitch is kept in a field and reused for blocks where
 * detection finds nothing.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.AudioFilter;
import unnamed.AudioUtils;
import unnamed.CheckBoxControl;
import unnamed.ControlPanel;
import unnamed.FilterState;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.PitchCorrectionChangeListener;
import unnamed.PitchCorrectionEventListener;
import unnamed.PitchCorrector;
import unnamed.PitchDetector;
import unnamed.SectionHeader;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class PitchCorrection implements AudioEffect {

    /**
     * setAudioObject replaces both correctors and prepare zeroes their state; the left one also
     * supplies the target pitch used for both channels.
     */
    public PitchCorrector leftShifter;
    public PitchCorrector rightShifter;
    public PitchDetector pitchDetector;
    public EditorActivity activity;
    public boolean processRight, processLeft;
    public AudioObject obj;
    /**
     * Holds the most recent positive pitch from the detector and keeps it across blocks, so a
     * block with no detectable pitch is corrected using an earlier block's pitch.
     */
    public double detectedPitch;
    public AudioFilter lowPass;
    /**
     * The correction term in process is directly proportional to this value, so at 0 only the
     * transpose offset reaches the correctors.
     */
    public float correctionAmount;
    public int transpose;

    @Override
    public final void addControls(ControlPanel parent) {
        // Builds a section of three sliders (smoothing in ms, transpose, mix in percent), followed
        // by a section of twelve checkboxes, one for each note name of the chromatic scale.
        SectionHeader header = new SectionHeader(activity, activity.getString(2131951743));
        SliderControl attack = new SliderControl(activity, activity.getString(2131952155), 0, 1000, 50, 1, "ms", "pitch_correction_smoothing");
        SliderControl transpose = new SliderControl(activity, activity.getString(2131952210), -24, 24, 0, 0.01, null, "pitch_correction_transpose");
        SliderControl mix = new SliderControl(activity, activity.getString(2131951932), 0, 100, 50, 0.1, "%", "pitch_correction_mix");

        SectionHeader header2 = new SectionHeader(activity, activity.getString(2131951772));
        CheckBoxControl ckOne = new CheckBoxControl(activity, null, "A", true, "pitch_correction_a");
        CheckBoxControl ckTwo = new CheckBoxControl(activity, null, "A#", true, "pitch_correction_as");
        CheckBoxControl ckThree = new CheckBoxControl(activity, null, "B", true, "pitch_correction_b");
        CheckBoxControl ckFour = new CheckBoxControl(activity, null, "C", true, "pitch_correction_c");
        CheckBoxControl ckFive = new CheckBoxControl(activity, null, "C#", true, "pitch_correction_cs");
        CheckBoxControl ckSix = new CheckBoxControl(activity, null, "D", true, "pitch_correction_d");
        CheckBoxControl ckSeven = new CheckBoxControl(activity, null, "D#", true, "pitch_correction_ds");
        CheckBoxControl ckEight = new CheckBoxControl(activity, null, "E", true, "pitch_correction_e");
        CheckBoxControl ckNine = new CheckBoxControl(activity, null, "F", true, "pitch_correction_f");
        CheckBoxControl ckTen = new CheckBoxControl(activity, null, "F#", true, "pitch_correction_fs");
        CheckBoxControl ckEleven = new CheckBoxControl(activity, null, "G", true, "pitch_correction_g");
        CheckBoxControl ckTwelve = new CheckBoxControl(activity, null, "G#", true, "pitch_correction_gs");
        // Each control gets a listener built from this effect and a small integer. The two
        // listener classes reuse the same integers, so a listener is told apart by its class and
        // number together, and no class-number pair repeats among the fifteen controls.
        attack.setOnEventListener(new PitchCorrectionEventListener(this, 3));
        transpose.setOnEventListener(new PitchCorrectionChangeListener(this, 3));
        mix.setOnEventListener(new PitchCorrectionEventListener(this, 4));
        ckOne.setOnEventListener(new PitchCorrectionChangeListener(this, 4));
        ckTwo.setOnEventListener(new PitchCorrectionEventListener(this, 5));
        ckThree.setOnEventListener(new PitchCorrectionChangeListener(this, 5));
        ckFour.setOnEventListener(new PitchCorrectionEventListener(this, 6));
        ckFive.setOnEventListener(new PitchCorrectionChangeListener(this, 6));
        ckSix.setOnEventListener(new PitchCorrectionEventListener(this, 7));
        ckSeven.setOnEventListener(new PitchCorrectionEventListener(this, 0));
        ckEight.setOnEventListener(new PitchCorrectionChangeListener(this, 0));
        ckNine.setOnEventListener(new PitchCorrectionEventListener(this, 1));
        ckTen.setOnEventListener(new PitchCorrectionChangeListener(this, 1));
        ckEleven.setOnEventListener(new PitchCorrectionEventListener(this, 2));
        ckTwelve.setOnEventListener(new PitchCorrectionChangeListener(this, 2));
        // Controls are added in section order: the first header, the three sliders, the second
        // header, then the notes from A up to G#.
        parent.addControl(header);
        parent.addControl(attack);
        parent.addControl(transpose);
        parent.addControl(mix);
        parent.addControl(header2);
        parent.addControl(ckOne);
        parent.addControl(ckTwo);
        parent.addControl(ckThree);
        parent.addControl(ckFour);
        parent.addControl(ckFive);
        parent.addControl(ckSix);
        parent.addControl(ckSeven);
        parent.addControl(ckEight);
        parent.addControl(ckNine);
        parent.addControl(ckTen);
        parent.addControl(ckEleven);
        parent.addControl(ckTwelve);

    }

    @Override
    public final float[] process(float[] buff) {
        // Stereo input is detected on a single mono mix but corrected per channel, so both
        // channels receive the same computed shift.
        if (obj.getChannels() == 2) {
            // Stereo process
            float[] l = AudioUtils.toMono((float[]) buff.clone());
            // The filter runs on a clone, so buff itself is left unfiltered for the correctors.
            lowPass.processBuffer(l);
            double pitch = pitchDetector.detect(l);
            // A zero or negative result means no pitch was found; detectedPitch then keeps its
            // previous value instead of being cleared.
            if (pitch > 0) {
                detectedPitch = pitch;
            }

            // split[0] is the left channel and split[1] the right; each corrector changes only its
            // own array, and a channel that is not selected is re-interleaved unchanged.
            float[][] split = AudioUtils.deinterleave(buff);
            if (detectedPitch > 0) {
                // Target and shift are computed once from the left corrector and given to both
                // channels. Example: if the target equals the detected pitch, the log of 1 is 0
                // and the shift reduces to transpose alone.
                double correctedPitch = leftShifter.getTargetPitch(detectedPitch);
                double centsCorrection = PitchCorrector.logScale * Math.log(correctedPitch / detectedPitch) * correctionAmount;
                if (processLeft) {
                    leftShifter.process(split[0], detectedPitch, transpose + centsCorrection);
                }
                if (processRight) {
                    rightShifter.process(split[1], detectedPitch, transpose + centsCorrection);
                }
                return AudioUtils.interleave(split);
            }
            // Until a pitch has been detected, buffers still pass through the selected correctors,
            // with a shift of zero.
            if (processLeft) {
                leftShifter.process(split[0], detectedPitch, 0);
            }
            if (processRight) {
                rightShifter.process(split[1], detectedPitch, 0);
            }
            return AudioUtils.interleave(split);
        } else {
            // Mono process
            float[] l = (float[]) buff.clone();
            // In mono the filtered clone only feeds detection; the correctors' return value is not
            // used, so the returned buff depends on process writing into it in place.
            lowPass.processBuffer(l);
            double pitch = pitchDetector.detect(l);
            if (pitch > 0) {
                detectedPitch = pitch;
            }
            if (detectedPitch > 0) {
                double correctedPitch = leftShifter.getTargetPitch(detectedPitch);
                double centsCorrection = PitchCorrector.logScale * Math.log(correctedPitch / detectedPitch) * correctionAmount;
                leftShifter.process(buff, detectedPitch, transpose + centsCorrection);
                return buff;
            }
            leftShifter.process(buff, detectedPitch, 0);
            return buff;
        }
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951923);
    }

    @Override
    public final int getBlockSize() {
        return 2048;
    }

    @Override
    public final void applyInPlace(FileChannel out, SelectionRange pw, LoadCallback doneCallback) {

    }

    @Override
    public final void setAudioObject(AudioObject obj) {
        this.obj = obj;
        // The correctors and the detector are sized from the audio object's sample count. This
        // must run before prepare, which reads leftShifter.filterState.
        leftShifter = new PitchCorrector(obj.getSampleCount());
        rightShifter = new PitchCorrector(obj.getSampleCount());
        pitchDetector = new PitchDetector(obj.getSampleCount());
    }

    @Override
    public final void finish() {

    }

    @Override
    public final void prepare(FloatFileReader writeParams) {
        // Low-pass the signal used for pitch detection at 255 Hz
        double q = 255d / obj.getSampleCount();
        // Example: with a sample count of 44100, the filter argument is 255/44100, about 0.00578.
        lowPass = new AudioFilter(obj.getSampleCount(), (float) q, false);

        // Reset the state of both shifters
        FilterState leftState = leftShifter.filterState;
        // Zeroing the filter state, allocating fresh zeroed buffers and clearing phase, position
        // and shift make each run start from silence, so audio from an earlier run cannot leak
        // into the first blocks.
        leftState.current = 0;
        leftState.previous = 0;
        leftState.output = 0;
        leftShifter.buffer = new double[leftShifter.bufferSize];
        leftShifter.phase = 0;
        leftShifter.previousPitch = 0;
        leftShifter.position = 0;
        leftShifter.currentShift = 0;

        FilterState rightState = rightShifter.filterState;
        rightState.current = 0;
        rightState.previous = 0;
        rightState.output = 0;
        rightShifter.buffer = new double[rightShifter.bufferSize];
        rightShifter.phase = 0;
        rightShifter.previousPitch = 0;
        rightShifter.position = 0;
        rightShifter.currentShift = 0;
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
        // Stores which channels to correct; only the stereo branch of process reads these flags,
        // and the method always accepts.
        processLeft = left;
        processRight = right;
        return true;
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }
}
