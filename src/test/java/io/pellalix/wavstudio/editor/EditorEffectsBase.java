package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.apply;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.fx;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.set;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static io.pellalix.wavstudio.editor.Signals.RATE;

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
        editor = open(wav(tmp.getRoot(), "in" + files++ + ".wav", samples, 1, RATE).getPath());
        awaitTracks(editor, 1);
        in = current(editor);
        WaveformView.viewport.setRange(0, 1);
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
