/*
 * Runs interleaved sample blocks through an eight-band equaliser applied in series: a low shelf,
 * six peaking filters centred from 125 Hz to 7 kHz, and a high shelf. Each band has one filter
 * object per channel, A for left or mono and B for right, so the channels never share a filter
 * instance. setAudioObject builds all sixteen filters and must run before addControls or process,
 * which read audioObject and the filter fields. Each slider swaps in a freshly built pair for its
 * band, and canHandle chooses which channels process touches.
 */
package io.pellalix.wavstudio.effects;

import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.application.DefaultApplication;
import io.pellalix.wavstudio.objects.AudioObject;

import java.nio.channels.FileChannel;

import unnamed.AudioEffect;
import unnamed.BandSlider;
import unnamed.ControlPanel;
import unnamed.FloatFileReader;
import unnamed.LoadCallback;
import unnamed.PeakingFilter;
import unnamed.SelectionRange;
import unnamed.ShelfFilter;

public class GraphicEQ implements AudioEffect {
    public final EditorActivity activity;
    public AudioObject audioObject;
    /**
     * Left/right toggle that flips after each sample and persists between calls, so each block
     * must start where the previous block's channel order left off.
     */
    public boolean alternateChannel = true;
    /**
     * Shelf filters for the lowest band; the A object serves left or mono samples and the B object
     * right samples, and the same A/B split holds for every band below.
     */
    public ShelfFilter lowShelfFilterA;
    public ShelfFilter lowShelfFilterB;
    /**
     * Slider value for the band, passed straight to the filter constructor; every band starts at
     * 0.5 until its slider reports.
     */
    public float lowShelfGain = 0.5f;
    public float band125Gain = 0.5f;
    public PeakingFilter band125FilterA;
    public PeakingFilter band125FilterB;
    public float band250Gain = 0.5f;
    public PeakingFilter band250FilterA;
    public PeakingFilter band250FilterB;
    public float band500Gain = 0.5f;
    public PeakingFilter band500FilterA;
    public PeakingFilter band500FilterB;
    public float band1kGain = 0.5f;
    public PeakingFilter band1kFilterA;
    public PeakingFilter band1kFilterB;
    public float band3kGain = 0.5f;
    public PeakingFilter band3kFilterA;
    public PeakingFilter band3kFilterB;
    public float band7kGain = 0.5f;
    public PeakingFilter band7kFilterA;
    public PeakingFilter band7kFilterB;
    public float highShelfGain = 0.5f;
    public ShelfFilter highShelfFilterA;
    public ShelfFilter highShelfFilterB;
    public boolean leftEnabled;
    public boolean rightEnabled;

    public GraphicEQ(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Integer label for a frequency: the fraction is dropped first, then values above 999 are
     * divided by 1000 with truncation and get a "k", so 14000 gives "14k", 1500 gives "1k" and 62
     * gives "62".
     */
    public static String formatFrequency(float frequency) {
        if ((int) frequency > 999) {
            return Integer.toString((int) frequency / 1000) + "k";
        } else {
            return Integer.toString((int) frequency);
        }
    }

    @Override
    public void finish() {
    }

    @Override
    public int getBlockSize() {
        return 8192;
    }

    @Override
    public void setAudioObject(AudioObject object) {
        audioObject = object;
        // The shelf constructors get only the gain, getSampleCount() and a 1 or 0 flag; this low
        // shelf uses 1 and the high shelf below uses 0, and no frequency is passed to them.
        lowShelfFilterA = new ShelfFilter(lowShelfGain, audioObject.getSampleCount(), 1);
        lowShelfFilterB = new ShelfFilter(lowShelfGain, audioObject.getSampleCount(), 1);
        // Peaking filters take the centre frequency, a second parameter that shrinks from 0.6 at
        // 125 Hz to 0.35 at 7 kHz, the band gain and getSampleCount(); the slider listeners repeat
        // these values, so both places must change together or a slider move would rebuild a band
        // differently from setup.
        band125FilterA = new PeakingFilter(125f, 0.6f, band125Gain, audioObject.getSampleCount());
        band125FilterB = new PeakingFilter(125f, 0.6f, band125Gain, audioObject.getSampleCount());
        band250FilterA = new PeakingFilter(250f, 0.55f, band250Gain, audioObject.getSampleCount());
        band250FilterB = new PeakingFilter(250f, 0.55f, band250Gain, audioObject.getSampleCount());
        band500FilterA = new PeakingFilter(500f, 0.5f, band500Gain, audioObject.getSampleCount());
        band500FilterB = new PeakingFilter(500f, 0.5f, band500Gain, audioObject.getSampleCount());
        band1kFilterA = new PeakingFilter(1000f, 0.45f, band1kGain, audioObject.getSampleCount());
        band1kFilterB = new PeakingFilter(1000f, 0.45f, band1kGain, audioObject.getSampleCount());
        band3kFilterA = new PeakingFilter(3000f, 0.4f, band3kGain, audioObject.getSampleCount());
        band3kFilterB = new PeakingFilter(3000f, 0.4f, band3kGain, audioObject.getSampleCount());
        band7kFilterA = new PeakingFilter(7000f, 0.35f, band7kGain, audioObject.getSampleCount());
        band7kFilterB = new PeakingFilter(7000f, 0.35f, band7kGain, audioObject.getSampleCount());
        highShelfFilterA = new ShelfFilter(highShelfGain, audioObject.getSampleCount(), 0);
        highShelfFilterB = new ShelfFilter(highShelfGain, audioObject.getSampleCount(), 0);
    }

    @Override
    public void addControls(ControlPanel holder) {
        // The shelf sliders are labelled 62 and 14k, but those numbers reach only the labels, not
        // the filters.
        BandSlider slider62 = new BandSlider(activity, formatFrequency(62f), "graphicEQ_ls");
        BandSlider slider125 = new BandSlider(activity, formatFrequency(125f), "graphicEQ_b1");
        BandSlider slider250 = new BandSlider(activity, formatFrequency(250f), "graphicEQ_b2");
        BandSlider slider500 = new BandSlider(activity, formatFrequency(500f), "graphicEQ_b3");
        BandSlider slider1k = new BandSlider(activity, formatFrequency(1000f), "graphicEQ_b4");
        BandSlider slider3k = new BandSlider(activity, formatFrequency(3000f), "graphicEQ_b5");
        BandSlider slider7k = new BandSlider(activity, formatFrequency(7000f), "graphicEQ_b6");
        BandSlider slider14k = new BandSlider(activity, formatFrequency(14000f), "graphicEQ_hs");
        // Each listener stores the new gain and replaces both channel filters for its band with
        // new objects, so that band restarts from freshly constructed filters while the other
        // bands keep theirs.
        slider62.setOnEventListener((value, second) -> {
            lowShelfGain = slider62.getValue();
            lowShelfFilterA = new ShelfFilter(lowShelfGain, audioObject.getSampleCount(), 1);
            lowShelfFilterB = new ShelfFilter(lowShelfGain, audioObject.getSampleCount(), 1);
        });
        slider125.setOnEventListener((value, second) -> {
            band125Gain = slider125.getValue();
            band125FilterA = new PeakingFilter(125f, 0.6f, band125Gain, audioObject.getSampleCount());
            band125FilterB = new PeakingFilter(125f, 0.6f, band125Gain, audioObject.getSampleCount());
        });
        slider250.setOnEventListener((value, second) -> {
            band250Gain = slider250.getValue();
            band250FilterA = new PeakingFilter(250f, 0.55f, band250Gain, audioObject.getSampleCount());
            band250FilterB = new PeakingFilter(250f, 0.55f, band250Gain, audioObject.getSampleCount());
        });
        slider500.setOnEventListener((value, second) -> {
            band500Gain = slider500.getValue();
            band500FilterA = new PeakingFilter(500f, 0.5f, band500Gain, audioObject.getSampleCount());
            band500FilterB = new PeakingFilter(500f, 0.5f, band500Gain, audioObject.getSampleCount());
        });
        slider1k.setOnEventListener((value, second) -> {
            band1kGain = slider1k.getValue();
            band1kFilterA = new PeakingFilter(1000f, 0.45f, band1kGain, audioObject.getSampleCount());
            band1kFilterB = new PeakingFilter(1000f, 0.45f, band1kGain, audioObject.getSampleCount());
        });
        slider3k.setOnEventListener((value, second) -> {
            band3kGain = slider3k.getValue();
            band3kFilterA = new PeakingFilter(3000f, 0.4f, band3kGain, audioObject.getSampleCount());
            band3kFilterB = new PeakingFilter(3000f, 0.4f, band3kGain, audioObject.getSampleCount());
        });
        slider7k.setOnEventListener((value, second) -> {
            band7kGain = slider7k.getValue();
            band7kFilterA = new PeakingFilter(7000f, 0.35f, band7kGain, audioObject.getSampleCount());
            band7kFilterB = new PeakingFilter(7000f, 0.35f, band7kGain, audioObject.getSampleCount());
        });
        slider14k.setOnEventListener((value, second) -> {
            highShelfGain = slider14k.getValue();
            highShelfFilterA = new ShelfFilter(highShelfGain, audioObject.getSampleCount(), 0);
            highShelfFilterB = new ShelfFilter(highShelfGain, audioObject.getSampleCount(), 0);
        });
        // Controls are added from low to high, the same order as the filter chain in process.
        holder.addControl(slider62);
        holder.addControl(slider125);
        holder.addControl(slider250);
        holder.addControl(slider500);
        holder.addControl(slider1k);
        holder.addControl(slider3k);
        holder.addControl(slider7k);
        holder.addControl(slider14k);
    }

    @Override
    public void prepare(FloatFileReader listener) {
    }

    @Override
    public boolean isInPlace() {
        return false;
    }

    @Override
    public float[] process(float[] bufferIn) {
        for (int i = 0; i < bufferIn.length; i++) {
            // Mono data always uses the A chain; in stereo, alternateChannel sends one sample to A
            // and the next to B.
            if (alternateChannel || audioObject.getChannels() == 1) {
                if (leftEnabled) {
                    // Each left sample passes through all eight filters in series from low shelf
                    // to high shelf, each output feeding the next; a disabled channel skips the
                    // chain entirely, so its filters see no samples.
                    bufferIn[i] = lowShelfFilterA.process(bufferIn[i]);
                    bufferIn[i] = band125FilterA.process(bufferIn[i]);
                    bufferIn[i] = band250FilterA.process(bufferIn[i]);
                    bufferIn[i] = band500FilterA.process(bufferIn[i]);
                    bufferIn[i] = band1kFilterA.process(bufferIn[i]);
                    bufferIn[i] = band3kFilterA.process(bufferIn[i]);
                    bufferIn[i] = band7kFilterA.process(bufferIn[i]);
                    bufferIn[i] = highShelfFilterA.process(bufferIn[i]);
                }
            } else {
                if (rightEnabled) {
                    // Right samples take the same path through the B filters.
                    bufferIn[i] = lowShelfFilterB.process(bufferIn[i]);
                    bufferIn[i] = band125FilterB.process(bufferIn[i]);
                    bufferIn[i] = band250FilterB.process(bufferIn[i]);
                    bufferIn[i] = band500FilterB.process(bufferIn[i]);
                    bufferIn[i] = band1kFilterB.process(bufferIn[i]);
                    bufferIn[i] = band3kFilterB.process(bufferIn[i]);
                    bufferIn[i] = band7kFilterB.process(bufferIn[i]);
                    bufferIn[i] = highShelfFilterB.process(bufferIn[i]);
                }
            }
            alternateChannel = !alternateChannel;
        }
        return bufferIn;
    }

    @Override
    public void applyInPlace(FileChannel ch, SelectionRange sel, LoadCallback rp) {

    }

    @Override
    public boolean needsChannelChoice() {
        return false;
    }

    @Override
    public boolean isWholeFile() {
        return false;
    }

    @Override
    public boolean canHandle(boolean left, boolean right) {
        // Stores the channel choice and accepts every pair; with both false, process only flips
        // alternateChannel.
        leftEnabled = left;
        rightEnabled = right;
        return true;
    }

    @Override
    public String getTitle() {
        return DefaultApplication.getLocalizedString(2131951917);
    }
}
