/*
 * Adds a synthetic reverb tail to each block and mixes it with the dry signal. Each frame is
 * scaled down to a mono feed. For each channel, that feed then goes through an input delay, four
 * allpass diffusers in series, eight parallel comb feedback delays whose outputs are summed, a
 * damping filter and an output allpass. The wet left and right results are cross-mixed by wetGain
 * and crossGain and added to the dry samples scaled by dryGain. prepare rebuilds every filter from
 * the current parameter fields and recomputes the gains, so it must run before process.
 * setAudioObject must run before addControls and prepare because both read the sample count.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AllpassFilter;
import unnamed.AudioEffect;
import unnamed.ControlPanel;
import unnamed.DampingFilter;
import unnamed.DelayLine;
import unnamed.FeedbackDelay;
import unnamed.FloatFileReader;
import unnamed.IntCapturingListener;
import unnamed.LoadCallback;
import unnamed.ReverbChangeListener;
import unnamed.ReverbEventListener;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Reverb implements AudioEffect {

    // Feedback controls how much the delay line is actually factored in to the output
    public float combFeedback = 0.924f;
    // Damping of the comb filters
    public float combDamping = 0.262500000f;

    // Length of the input delay lines in samples
    public int spreadOffset = 0;

    // Parameter of the output filters
    public float allpassFeedback = 0.644f;

    // Parameter of the dampers
    public float cutoffFrequency = 0.02f;

    // Wet/dry balance, from 0 to 1
    public float wetMix = 0.65f;

    // The "width" of the stereo, True mono is 0 and True stereo is 1.
    public float stereoWidth = 0.25f;

    // Wet level before the stereo weighting
    public float inputGain = 1;

    // Computed in updateGains()
    public float wetGain;
    /**
     * Gain applied to the opposite channel's wet signal in each output sample.
     */
    public float crossGain;
    /**
     * Scale of the original sample; it stays at its maximum of 1 while wetMix is at or below 0.5.
     */
    public float dryGain;

    public DelayLine leftInputDelay = new DelayLine(0);
    /**
     * Built while spreadOffset is still 0; prepare replaces both input delays using the current
     * spreadOffset.
     */
    public DelayLine rightInputDelay = new DelayLine(spreadOffset);

    /**
     * These initial combs and diffusers use the same lengths for both channels. prepare replaces
     * them, gives the right combs their own lengths and gives both channels new diffuser lengths.
     */
    public FeedbackDelay leftComb1 = new FeedbackDelay(combDamping, combFeedback, 1557);
    public FeedbackDelay leftComb2 = new FeedbackDelay(combDamping, combFeedback, 1617);
    public FeedbackDelay leftComb3 = new FeedbackDelay(combDamping, combFeedback, 1491);
    public FeedbackDelay leftComb4 = new FeedbackDelay(combDamping, combFeedback, 1422);
    public FeedbackDelay leftComb5 = new FeedbackDelay(combDamping, combFeedback, 1277);
    public FeedbackDelay leftComb6 = new FeedbackDelay(combDamping, combFeedback, 1356);
    public FeedbackDelay leftComb7 = new FeedbackDelay(combDamping, combFeedback, 1188);
    public FeedbackDelay leftComb8 = new FeedbackDelay(combDamping, combFeedback, 1116);

    public FeedbackDelay rightComb1 = new FeedbackDelay(combDamping, combFeedback, 1557);
    public FeedbackDelay rightComb2 = new FeedbackDelay(combDamping, combFeedback, 1617);
    public FeedbackDelay rightComb3 = new FeedbackDelay(combDamping, combFeedback, 1491);
    public FeedbackDelay rightComb4 = new FeedbackDelay(combDamping, combFeedback, 1422);
    public FeedbackDelay rightComb5 = new FeedbackDelay(combDamping, combFeedback, 1277);
    public FeedbackDelay rightComb6 = new FeedbackDelay(combDamping, combFeedback, 1356);
    public FeedbackDelay rightComb7 = new FeedbackDelay(combDamping, combFeedback, 1188);
    public FeedbackDelay rightComb8 = new FeedbackDelay(combDamping, combFeedback, 1116);

    /**
     * Output allpasses and dampers stay null until prepare creates them, so process cannot run
     * before prepare.
     */
    public AllpassFilter leftOutputAllpass;
    public AllpassFilter rightOutputAllpass;

    public DampingFilter leftDamper;
    public DampingFilter rightDamper;

    public AllpassFilter leftDiffuser1 = new AllpassFilter(225);
    public AllpassFilter leftDiffuser2 = new AllpassFilter(556);
    public AllpassFilter leftDiffuser3 = new AllpassFilter(441);
    public AllpassFilter leftDiffuser4 = new AllpassFilter(341);

    public AllpassFilter rightDiffuser1 = new AllpassFilter(225);
    public AllpassFilter rightDiffuser2 = new AllpassFilter(556);
    public AllpassFilter rightDiffuser3 = new AllpassFilter(441);
    public AllpassFilter rightDiffuser4 = new AllpassFilter(341);
    /**
     * Multiplies both wet gains in updateGains.
     */
    public float wetScale = 1;
    public final EditorActivity activity;
    public AudioObject obj;
    public boolean processRight, processLeft;

    public Reverb(EditorActivity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public final float[] process(float[] buff) {
        float mono; // A mono "sample" generated from both left and right
        float lSignal, rSignal;
        float monoIn;

        float cmb1, cmb2, cmb3, cmb4, cmb5, cmb6, cmb7, cmb8;
        float cmb9, cmb10, cmb11, cmb12, cmb13, cmb14, cmb15, cmb16;

        float lDiff1, lDiff2, lDiff3, lDiff4;
        float rDiff1, rDiff2, rDiff3, rDiff4;

        if (obj.getChannels() > 1) {
            for (int i = 0; i < buff.length; i += 2) {
                // Both channels are summed and scaled into one feed. Example: left and right at
                // 0.5 each give 1.0 × 0.015 = 0.015.
                mono = (buff[i] + buff[i + 1]) * 0.015f;

                monoIn = mono;

                // Delay the signal for each channel
                lSignal = leftInputDelay.process(monoIn);
                // Both sides start from the same feed; they differ only through the diffuser and
                // comb lengths set in prepare.
                rSignal = rightInputDelay.process(monoIn);

                // Diffuse the signal a little
                lDiff1 = leftDiffuser1.process(lSignal);
                lDiff2 = leftDiffuser2.process(lDiff1);
                lDiff3 = leftDiffuser3.process(lDiff2);
                lDiff4 = leftDiffuser4.process(lDiff3);

                rDiff1 = rightDiffuser1.process(rSignal);
                rDiff2 = rightDiffuser2.process(rDiff1);
                rDiff3 = rightDiffuser3.process(rDiff2);
                rDiff4 = rightDiffuser4.process(rDiff3);

                // Sum the comb filters
                cmb1 = leftComb1.process(lDiff4);
                // Every comb receives the same diffused signal, and the running sum means cmb8
                // holds the total of all eight left combs.
                cmb2 = leftComb2.process(lDiff4) + cmb1;
                cmb3 = leftComb3.process(lDiff4) + cmb2;
                cmb4 = leftComb4.process(lDiff4) + cmb3;
                cmb5 = leftComb5.process(lDiff4) + cmb4;
                cmb6 = leftComb6.process(lDiff4) + cmb5;
                cmb7 = leftComb7.process(lDiff4) + cmb6;
                cmb8 = leftComb8.process(lDiff4) + cmb7;


                // The right combs are fed from the right diffuser chain and summed into cmb16 in
                // the same way.
                cmb9 = rightComb1.process(rDiff4);
                cmb10 = rightComb2.process(rDiff4) + cmb9;
                cmb11 = rightComb3.process(rDiff4) + cmb10;
                cmb12 = rightComb4.process(rDiff4) + cmb11;
                cmb13 = rightComb5.process(rDiff4) + cmb12;
                cmb14 = rightComb6.process(rDiff4) + cmb13;
                cmb15 = rightComb7.process(rDiff4) + cmb14;
                cmb16 = rightComb8.process(rDiff4) + cmb15;

                // Damp the comb output
                lSignal = leftDamper.process(cmb8);
                rSignal = rightDamper.process(cmb16);

                // Run both through the output filters
                lSignal = leftOutputAllpass.process(lSignal);
                rSignal = rightOutputAllpass.process(rSignal);

                // The wet network advances for every frame whichever channels are selected, so
                // filter state stays continuous; only the write back into buff is gated.
                if (processLeft) {
                    // Example with the default gains: the left output is 0.7 times the dry left
                    // sample, plus 1.875 times the left wet signal, plus 1.125 times the right wet
                    // signal.
                    float lSignalOut = (wetGain * lSignal) + (crossGain * rSignal);
                    buff[i] = (buff[i] * dryGain) + lSignalOut;
                }

                if (processRight) {
                    float rSignalOut = (rSignal * wetGain) + (lSignal * crossGain);
                    buff[i + 1] = (buff[i + 1] * dryGain) + rSignalOut;
                }
            }
        } else {
            // Mono process
            for (int i = 0; i < buff.length; i++) {
                // Mono input uses only the left chain, has no cross term and ignores processLeft
                // and processRight, so every sample gets the reverb.
                mono = buff[i] * 0.015f;

                monoIn = mono;

                // Delay the signal
                lSignal = leftInputDelay.process(monoIn);

                // Diffuse the signal a little
                lDiff1 = leftDiffuser1.process(lSignal);
                lDiff2 = leftDiffuser2.process(lDiff1);
                lDiff3 = leftDiffuser3.process(lDiff2);
                lDiff4 = leftDiffuser4.process(lDiff3);

                // Sum the comb filters
                cmb1 = leftComb1.process(lDiff4);
                cmb2 = leftComb2.process(lDiff4) + cmb1;
                cmb3 = leftComb3.process(lDiff4) + cmb2;
                cmb4 = leftComb4.process(lDiff4) + cmb3;
                cmb5 = leftComb5.process(lDiff4) + cmb4;
                cmb6 = leftComb6.process(lDiff4) + cmb5;
                cmb7 = leftComb7.process(lDiff4) + cmb6;
                cmb8 = leftComb8.process(lDiff4) + cmb7;

                // Damp the comb output
                lSignal = leftDamper.process(cmb8);

                // Run it through the output filter
                lSignal = leftOutputAllpass.process(lSignal);

                float lSignalOut = (wetGain * lSignal);
                buff[i] = (buff[i] * dryGain) + lSignalOut;
            }
        }

        return buff;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(2131951924);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final void addControls(ControlPanel parent) {

        // The sample count sets the range of the two cut sliders. Example: 44100 gives a range of
        // 20 to 22050 Hz, and the low slider defaults to 11025.
        int sampleRate = obj.getSampleCount();

        SliderControl roomCtl = new SliderControl(activity, activity.getString(2131952103), 0, 100, 75, 0.1, "%", "reverb_room");
        SliderControl dampCtl = new SliderControl(activity, activity.getString(2131951750), 0, 100, 20, 0.1, "%", "reverb_damp");
        SliderControl delayCtl = new SliderControl(activity, activity.getString(2131951753), 0, 500, 20, 1, "ms", "reverb_delay");
        delayCtl.setCurve(2);
        SliderControl lowCtl = new SliderControl(activity, activity.getString(2131951844), 20, sampleRate / 2,
                sampleRate / 4, 1, "Hz", "reverb_low");
        lowCtl.setCurve(2);
        SliderControl highCtl = new SliderControl(activity, activity.getString(2131951812),
                20, sampleRate / 2, 20, 1,
                "Hz", "reverb_high");
        highCtl.inverted = true;
        highCtl.setCurve(3);
        SliderControl widthCtl = new SliderControl(activity, activity.getString(2131952236), 0, 100, 50, 0.1, "%", "reverb_width");
        SliderControl mixCtl = new SliderControl(activity, activity.getString(2131951932),
                0, 100, 50, 0.1, "%", "reverb_mix");

        SliderControl postCtl = new SliderControl(activity, activity.getString(2131952062),
                50, 200, 100, 0.1, "%", "reverb_post_gain");

        // Most sliders get a listener built from this effect and a selector number; the two reverb
        // listener classes reuse small numbers. The low slider instead gets a listener holding the
        // sample count and 5.
        roomCtl.setOnEventListener(new ReverbEventListener(this, 0));

        dampCtl.setOnEventListener(new ReverbChangeListener(this, 0));

        delayCtl.setOnEventListener(new ReverbEventListener(this, 1));

        // Low cut
        lowCtl.setOnEventListener(new IntCapturingListener(sampleRate, 5, this));

        // High cut
        highCtl.setOnEventListener(new ReverbChangeListener(this, 1));

        // Width
        widthCtl.setOnEventListener(new ReverbEventListener(this, 2));

        // Mix
        mixCtl.setOnEventListener(new ReverbChangeListener(this, 2));

        // Post gain
        postCtl.setOnEventListener(new ReverbEventListener(this, 3));

        // The panel places post gain before mix, unlike the order in which the sliders were built.
        parent.addControl(roomCtl);
        parent.addControl(dampCtl);
        parent.addControl(delayCtl);
        parent.addControl(lowCtl);
        parent.addControl(highCtl);
        parent.addControl(widthCtl);
        parent.addControl(postCtl);
        parent.addControl(mixCtl);
    }

    @Override
    public final void applyInPlace(FileChannel out, SelectionRange pw, LoadCallback doneCallback) {

    }

    @Override
    public final void setAudioObject(AudioObject obj) {
        this.obj = obj;
    }

    @Override
    public final void finish() {

    }

    @Override
    public final void prepare(FloatFileReader writeParams) {
        // Output filters and dampers are sized from the sample count and take the current
        // allpassFeedback and cutoffFrequency, so changes to those fields only take effect at the
        // next prepare.
        leftOutputAllpass = new AllpassFilter(obj.getSampleCount(), allpassFeedback, false);
        rightOutputAllpass = new AllpassFilter(obj.getSampleCount(), allpassFeedback, false);

        leftDamper = new DampingFilter(obj.getSampleCount(), cutoffFrequency);
        rightDamper = new DampingFilter(obj.getSampleCount(), cutoffFrequency);

        leftInputDelay = new DelayLine(spreadOffset);
        rightInputDelay = new DelayLine(spreadOffset);

        // New combs clear any tail left from an earlier run and pick up the current combDamping
        // and combFeedback.
        leftComb1 = new FeedbackDelay(combDamping, combFeedback, 1557);
        leftComb2 = new FeedbackDelay(combDamping, combFeedback, 1617);
        leftComb3 = new FeedbackDelay(combDamping, combFeedback, 1491);
        leftComb4 = new FeedbackDelay(combDamping, combFeedback, 1422);
        leftComb5 = new FeedbackDelay(combDamping, combFeedback, 1277);
        leftComb6 = new FeedbackDelay(combDamping, combFeedback, 1356);
        leftComb7 = new FeedbackDelay(combDamping, combFeedback, 1188);
        leftComb8 = new FeedbackDelay(combDamping, combFeedback, 1116);

        // The right comb lengths differ from the left ones, so the two sides ring at different
        // delays.
        rightComb1 = new FeedbackDelay(combDamping, combFeedback, 1139);
        rightComb2 = new FeedbackDelay(combDamping, combFeedback, 1211);
        rightComb3 = new FeedbackDelay(combDamping, combFeedback, 1300);
        rightComb4 = new FeedbackDelay(combDamping, combFeedback, 1379);
        rightComb5 = new FeedbackDelay(combDamping, combFeedback, 1445);
        rightComb6 = new FeedbackDelay(combDamping, combFeedback, 1514);
        rightComb7 = new FeedbackDelay(combDamping, combFeedback, 1580);
        rightComb8 = new FeedbackDelay(combDamping, combFeedback, 1640);

        // Reset the diffusers with different delay lengths per channel
        leftDiffuser1 = new AllpassFilter(556);
        leftDiffuser2 = new AllpassFilter(441);
        leftDiffuser3 = new AllpassFilter(341);
        leftDiffuser4 = new AllpassFilter(225);

        rightDiffuser1 = new AllpassFilter(579);
        rightDiffuser2 = new AllpassFilter(464);
        rightDiffuser3 = new AllpassFilter(364);
        rightDiffuser4 = new AllpassFilter(248);

        // Gains are computed last, from the wetMix, stereoWidth and wetScale values current at
        // this point.
        updateGains();
    }

    @Override
    public final boolean canHandle(boolean left, boolean right) {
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

    public final void updateGains() {
        // Worked example with the defaults wetMix 0.65, stereoWidth 0.25 and wetScale 1: inputGain
        // is min(1, 1.3) = 1 and dryGain is min(1, 0.7) = 0.7. inputGain then becomes 3, wetGain
        // is 3 × 0.625 = 1.875 and crossGain is 3 × 0.75 × 0.5 = 1.125. At wetMix 0.5, both
        // inputGain before tripling and dryGain are 1.
        inputGain = Math.min(1, wetMix * 2);
        dryGain = Math.min(1, 2 - wetMix * 2);

        // The inputGain field is overwritten here, so its initial value of 1 never reaches the
        // gains.
        inputGain *= 3;

        // At stereoWidth 1, crossGain is 0 and each side keeps only its own wet signal. At 0,
        // wetGain and crossGain are equal, so both sides get the same wet mix.
        wetGain = inputGain * (0.5f + stereoWidth * 0.5f) * wetScale;
        crossGain = inputGain * (1 - stereoWidth) * 0.5f * wetScale;
    }
}
