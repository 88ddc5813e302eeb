package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.apply;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.fx;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.set;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static io.pellalix.wavstudio.editor.Signals.RATE;
import static io.pellalix.wavstudio.editor.Signals.gainDb;
import static io.pellalix.wavstudio.editor.Signals.join;
import static io.pellalix.wavstudio.editor.Signals.sine;
import static org.junit.Assert.assertEquals;

import io.pellalix.wavstudio.activities.EditorActivity;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import unnamed.TrackTask;
import unnamed.WaveformView;

/** Opens the editor on a signal a test makes and applies a drawer entry to it. */
abstract class EditorEffectsBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    EditorActivity editor;
    float[] in;
    private int files;

    /** Opens the editor on a mono WAV of the samples, with all of it selected. */
    void openOn(float[] samples) throws Exception {
        openOn(samples, 1);
    }

    /** Opens the editor on a WAV of the interleaved samples, with all of it selected. */
    void openOn(float[] samples, int channels) throws Exception {
        editor = open(wav(tmp.getRoot(), "in" + files++ + ".wav", samples, channels, RATE).getPath());
        awaitTracks(editor, 1);
        in = current(editor);
        WaveformView.viewport.setRange(0, 1);
    }

    /** Applies an EQ entry with one band at +12 dB: a tone in the band rises 12 dB, one outside stays. */
    void assertLiftsBand(int entry, String band, double inside, double outside) throws Exception {
        float[] out = applied(join(sine(inside, RATE, 0.1f), sine(outside, RATE, 0.1f)), entry, band, 12);
        assertEquals(12.0, gainDb(out, in, RATE / 2, RATE), 1.0);
        assertEquals(0.0, gainDb(out, in, RATE * 3 / 2, 2 * RATE), 1.0);
    }

    /** Two channels: a 300 Hz sine at half scale on the left, 500 Hz at a quarter on the right. */
    void openOnStereo() throws Exception {
        float[] stereo = new float[2 * RATE];
        for (int i = 0; i < RATE; i++) {
            stereo[2 * i] = (float) (0.5 * Math.sin(2 * Math.PI * 300 * i / RATE));
            stereo[2 * i + 1] = (float) (0.25 * Math.sin(2 * Math.PI * 500 * i / RATE));
        }
        openOn(stereo, 2);
    }

    /** Opens the editor on the samples, applies the entry with the controls set (key, value, ...). */
    float[] applied(float[] samples, int entry, Object... controls) throws Exception {
        openOn(samples);
        TrackTask tool = fx(editor, entry);
        for (int i = 0; i < controls.length; i += 2) {
            set(tool, (String) controls[i], ((Number) controls[i + 1]).doubleValue());
        }
        return apply(editor);
    }
}
