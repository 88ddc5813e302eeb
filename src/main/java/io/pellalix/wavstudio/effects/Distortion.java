/*
 * Waveshaping distortion applied per channel to interleaved samples, with four shapes chosen by
 * mode. A sample of a checked channel is scaled by preGain and split by a one-pole lowpass into a
 * low part and a remainder. The low part is shaped, the remainder is added back, and the sum is
 * scaled by postGain. Left and right keep separate filter, shaper, hold and counter state in
 * fields that persist across blocks, and prepare resets none of it.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.ChoiceParam;
import unnamed.ControlPanel;
import unnamed.DistortionGainListener;
import unnamed.DistortionListener;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.SelectionRange;
import unnamed.SliderControl;

public class Distortion implements AudioEffect {
    public static final String[] typeNames = new String[]{
            "Classic", "Clipping", "FoldBack", "Sample & Hold"
    };
    public final EditorActivity editor;
    public boolean firstChannelOn;
    public boolean secondChannelOn;
    public boolean evenSample = true;
    public AudioObject audioObject;

    public int mode = 0;
    public float preGain = 1F;
    public float postGain = 1F;
    /**
     * With the defaults saturation 1e-08 and arctanGain 1e8, mode 1 passes small inputs nearly
     * unchanged: 0.5 becomes 5e-9, and 1e8 times that over a denominator of almost 1 gives about
     * 0.5.
     */
    public float saturation = 1e-08f;
    public float clipLevel = 1F;
    public float leftShaperState;
    public float rightShaperState;
    public float drive = 0.5f;
    /**
     * Mode 3 takes the counters modulo this value, so it must stay nonzero; with 1 every sample is
     * captured and the output equals the input.
     */
    public int holdPeriod = 1;
    /**
     * Lowpass coefficient: with 0.01, a state of 0 and an input of 1, the state becomes 0.99 and
     * only 0.01 is left for the high part, so at this default nearly the whole signal is shaped.
     */
    public float filterCoeff = 0.01F;
    public float arctanGain = 100000000;
    public float filterStateLeft = 0;
    public float filterStateRight = 0;
    public float sampleHoldLeft;
    public float sampleHoldRight;
    public long counterLeft = 0;
    public long counterRight = 0;

    public Distortion(EditorActivity editor) {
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
        final ChoiceParam typeController = new ChoiceParam(editor, editor.getString(R.string.type), typeNames, "distortion_type");
        final SliderControl preGainController = new SliderControl(editor, editor.getString(R.string.pre_gain), 0, 200, 100, 0.1, "%", "distortion_pre_gain");
        final SliderControl amountController = new SliderControl(editor, editor.getString(R.string.amount), 0, 100, 50, 0.1, "%", "distortion_amount");
        final SliderControl postGainController = new SliderControl(editor, editor.getString(R.string.post_gain), 0, 200, 100, 0.1, "%", "distortion_post_gain");
        final SliderControl filterController = new SliderControl(editor, editor.getString(R.string.filter), 0, 100, 0, 0.1, "%", "distortion_filter");

        typeController.setOnEventListener(new DistortionListener(this, 0));
        preGainController.setOnEventListener(new DistortionGainListener(this, 0));
        amountController.setOnEventListener(new DistortionListener(this, 1));
        postGainController.setOnEventListener(new DistortionGainListener(this, 1));
        filterController.setOnEventListener(new DistortionListener(this, 2));

        panel.addControl(typeController);
        panel.addControl(preGainController);
        panel.addControl(amountController);
        panel.addControl(postGainController);
        panel.addControl(filterController);
    }

    @Override
    public final boolean needsChannelChoice() {
        return false;
    }

    @Override
    public final void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public final void prepare(FloatFileReader range) {
    }

    @Override
    public final boolean isWholeFile() {
        return false;
    }

    @Override
    public final String getTitle() {
        return DefaultApplication.getLocalizedString(R.string.distortion);
    }

    @Override
    public final int getBlockSize() {
        return 8192;
    }

    @Override
    public final boolean canHandle(boolean firstChannelChecked, boolean secondChannelChecked) {
        this.firstChannelOn = firstChannelChecked;
        this.secondChannelOn = secondChannelChecked;
        return true;
    }

    @Override
    public final boolean isInPlace() {
        return false;
    }

    @Override
    public final float[] process(float[] buffer) {
        for (int x = 0; x < buffer.length; x++) {
            // For mono audio every sample takes the left branch and its state; evenSample still
            // toggles but is ignored.
            if (evenSample || audioObject.getChannels() == 1) {
                if (firstChannelOn) {
                    buffer[x] *= preGain;
                    // Only the low-passed part is distorted, the rest is added back afterwards
                    filterStateLeft = filterCoeff * filterStateLeft + (1 - filterCoeff) * buffer[x];
                    float highPassSignal = buffer[x] - filterStateLeft;
                    buffer[x] = filterStateLeft;

                    if (mode == 0) {
                        // Adding the previous output feeds the shaper back on itself, so each
                        // output depends on all earlier ones in that channel.
                        float output = (buffer[x] + leftShaperState) * drive * 2F;

                        float fax = Math.abs(output);
                        // For negative output this gives -output, the same value Math.abs already
                        // produced.
                        if (output < 0) fax = output - (output + output);
                        // Rational curve with slope 0.5 near zero that levels off toward plus or
                        // minus 1: an input of 1 gives 10/22, about 0.45, and an input of 10 gives
                        // 1360/1372, about 0.99.
                        output = output * (6 + fax * (3 + fax)) / (12 + fax * (6 + fax * (3 + fax)));
                        leftShaperState = output;
                        buffer[x] = output;
                    } else if (mode == 1) {
                        float fx = buffer[x];
                        fx *= saturation;
                        buffer[x] = arctanGain * fx / (1 + (fx * fx) / 4);
                    } else if (mode == 2) {
                        // Fold-back with a single reflection: with clipLevel 1, 1.3 maps to 0.7
                        // and -1.3 to -0.7, while 3.5 maps to -1.5.
                        if (buffer[x] > clipLevel) {
                            buffer[x] = clipLevel - (buffer[x] - clipLevel);
                        } else if (buffer[x] < -clipLevel) {
                            buffer[x] = -clipLevel - buffer[x] + (-clipLevel);
                        }
                    } else if (mode == 3) {
                        // Holds the value captured every holdPeriod samples of this channel: with
                        // holdPeriod 4, samples 0, 4 and 8 are captured and each is repeated for
                        // the next three.
                        if (counterLeft % holdPeriod == 0) {
                            sampleHoldLeft = buffer[x];
                        }
                        buffer[x] = sampleHoldLeft;
                        counterLeft++;
                    }

                    // Adding back the part the lowpass left out keeps the high frequencies
                    // unshaped.
                    buffer[x] += highPassSignal;
                    buffer[x] *= postGain;
                }
            } else {
                if (secondChannelOn) {
                    buffer[x] *= preGain;
                    // The right channel mirrors the left branch with its own state, so the two
                    // channels never share filter, shaper or hold values.
                    filterStateRight = filterCoeff * filterStateRight + (1 - filterCoeff) * buffer[x];
                    float highPassSignal = buffer[x] - filterStateRight;
                    buffer[x] = filterStateRight;

                    if (mode == 0) {
                        float output = (buffer[x] + rightShaperState) * drive * 2F;

                        float fax = Math.abs(output);
                        if (output < 0) fax = output - (output + output);
                        output = output * (6 + fax * (3 + fax)) / (12 + fax * (6 + fax * (3 + fax)));
                        rightShaperState = output;
                        buffer[x] = output;
                    } else if (mode == 1) {
                        float fx = buffer[x];
                        fx *= saturation;
                        buffer[x] = arctanGain * fx / (1 + (fx * fx) / 4);
                    } else if (mode == 2) {
                        if (buffer[x] > clipLevel) {
                            buffer[x] = clipLevel - (buffer[x] - clipLevel);
                        } else if (buffer[x] < -clipLevel) {
                            buffer[x] = -clipLevel - buffer[x] + (-clipLevel);
                        }
                    } else if (mode == 3) {
                        if (counterRight % holdPeriod == 0) {
                            sampleHoldRight = buffer[x];
                        }
                        buffer[x] = sampleHoldRight;
                        counterRight++;
                    }

                    buffer[x] += highPassSignal;
                    buffer[x] *= postGain;
                }
            }
            evenSample = !evenSample;
        }

        return buffer;
    }
}
