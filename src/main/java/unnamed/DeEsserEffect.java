/*
 * Applies a de-esser to interleaved audio by running each sample through one of two BiquadFilter
 * instances, one for the left channel and one for the right. setAudioObject must come first,
 * because addControls and prepare both read audioObject. addControls binds four sliders to the
 * public parameter fields, and canHandle records which channels to touch. prepare builds the
 * filters from the parameter values at that moment. process then filters each block of samples and
 * returns the same array.
 */
package unnamed;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

public final class DeEsserEffect implements AudioEffect {


    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////
    //////////////////// FIELDS
    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////
    
    /////// primitives
    public float frequency;
    /**
     * Like frequency, threshold, release and mix are written only by the slider listeners and are
     * read only in prepare.
     */
    public float threshold;
    public float release;
    public float mix;
    /**
     * Set by canHandle; a disabled channel's samples pass through process unchanged.
     */
    public boolean rightEnabled;
    public boolean leftEnabled;
    /**
     * Marks whether the next sample in process is a left one. It persists between calls, so a
     * stereo block with an even length leaves the next block starting on a left sample.
     */
    public boolean alternate = true;

    /////// references
    public BiquadFilter leftFilter;
    public BiquadFilter rightFilter;
    public final EditorActivity activity;
    public AudioObject audioObject;

    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////
    //////////////////// CONSTRUCTORS
    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////

    public DeEsserEffect(EditorActivity activity) {
        this.activity = activity;
    }


    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////
    ////////////////// HELPER METHODS
    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////

    @Override
    public void finish() {

    }

    @Override
    public void addControls(ControlPanel pedalPad) {
        // Each frequency bound is capped by the audio object's half sample count. If that count
        // were 6000, the range would be min 3000 and max 6000, with a default of 6000.
        int maxFreq = Math.min(9000, audioObject.getHalfSampleCount());        // fq limit for de-esser: 9kHz
        int minFreq = Math.min(4000, audioObject.getHalfSampleCount() / 2);    // min fq: 4kHz
        int midFreq = Math.min(7000, audioObject.getHalfSampleCount());        // default fq for de-esser: 7kHz

        SliderControl freqControl = new SliderControl(
                activity,
                activity.getString(R.string.frequency),
                minFreq,
                maxFreq,
                midFreq,
                1,
                "",
                "deesser_freq");
        SliderControl thresControl = new SliderControl(
                activity,
                activity.getString(R.string.threshold),
                -90,
                0,
                -60,
                0.1,
                "",
                "deesser_threshold");
        thresControl.setCurve((float) 2);

        SliderControl releaseControl = new SliderControl(
                activity,
                activity.getString(R.string.release),
                10,
                500,
                60,
                1,
                "",
                "deesser_release");
        SliderControl mixControl = new SliderControl(
                activity,
                activity.getString(R.string.mix),
                0,
                100,
                100,
                1,
                "%",
                "deesser_mix");

        // Each listener only stores the new value; the filters see it on the next prepare.
        freqControl.setOnEventListener((newVal, second) -> this.frequency = (float) newVal);
        thresControl.setOnEventListener((newVal, second) -> this.threshold = (float) newVal);
        releaseControl.setOnEventListener((newVal, second) -> this.release = (float) newVal);
        mixControl.setOnEventListener((newVal, second) -> this.mix = (float) newVal);

        pedalPad.addControl(freqControl);
        pedalPad.addControl(thresControl);
        pedalPad.addControl(releaseControl);
        pedalPad.addControl(mixControl);

    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.de_esser);
    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    @Override
    public void prepare(FloatFileReader floatFileReader) {
        // Both filters get identical parameters and keep separate state, so the two channels never
        // share filter history.
        leftFilter = new BiquadFilter(frequency, threshold, release, mix, audioObject.getSampleCount());
        rightFilter = new BiquadFilter(frequency, threshold, release, mix, audioObject.getSampleCount());
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public int getBlockSize() {
        // An even block size keeps stereo frames whole across calls.
        return 8192;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Any channel combination is accepted; the flags only decide which samples process
        // filters.
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public float[] process(float[] buffer) {
        for (int i = 0; i < buffer.length; i++) {

            // get the right filter for whichever frame the sample is at
            if (alternate || audioObject.getChannels() == 1) {

                // left frame
                if (leftEnabled)
                    buffer[i] = (float) leftFilter.process(buffer[i]);

            } else {

                // right frame
                if (rightEnabled)
                    buffer[i] = (float) rightFilter.process(buffer[i]);
            }

            // now switch the left right behavior
            alternate = !alternate;
        }

        return buffer;
    }

    @Override
    public void applyInPlace(FileChannel channel, SelectionRange selectionRange, LoadCallback loadCallback) {

    }
}
