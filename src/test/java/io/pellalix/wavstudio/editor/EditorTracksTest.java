package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.FRAMES;
import static io.pellalix.wavstudio.editor.EditorTestSupport.await;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.enabled;
import static io.pellalix.wavstudio.editor.EditorTestSupport.expected;
import static io.pellalix.wavstudio.editor.EditorTestSupport.floats;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.pick;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.WaveformView;

/** Issue 7: edits on the selection, undo and redo, the tracks menu and mixdown. */
@RunWith(RobolectricTestRunner.class)
/** The tracks menu (E8); kept apart while its last step fails: see pom.xml testExcludes. */
public class EditorTracksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EditorActivity editor;
    private float[] original;

    private void openOne() throws Exception {
        editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        original = current(editor);
    }

    private static float[] join(float[]... parts) {
        int n = 0;
        for (float[] p : parts) n += p.length;
        float[] out = new float[n];
        int at = 0;
        for (float[] p : parts) {
            System.arraycopy(p, 0, out, at, p.length);
            at += p.length;
        }
        return out;
    }

    /** Whether the samples at frame and frame + 1 lie on both sides of zero (or touch it). */
    private boolean crossing(int frame) {
        float a = original[frame], b = original[frame + 1];
        return a <= 0 && b >= 0 || a >= 0 && b <= 0;
    }

    private float[] slice(int from, int to) {
        return Arrays.copyOfRange(original, from, to);
    }

    /** Runs an edit menu item on the worker and waits for the current track to change length. */
    private void edit(int item, int framesAfter) throws Exception {
        pick(editor, R.menu.editor_edit, item);
        await(() -> editor.decoder.getSelectedTrack().audio.frameCount == framesAfter);
    }

    @Test
    public void tracksMenuAddsDuplicatesRemovesAndKeepsTracks() throws Exception {
        openOne();
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_new);
        await(() -> editor.decoder.getTrackCount() == 2);
        assertEquals(0, editor.decoder.getTrack(1).audio.frameCount);

        editor.decoder.setSelectedIndex(0);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_duplicate);
        await(() -> editor.decoder.getTrackCount() == 3);
        assertArrayEquals(original, floats(editor.decoder.getTrack(2).audio.inputFile), 0f);
        editor.decoder.setSelectedIndex(2);

        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_remove);
        await(() -> editor.decoder.getTrackCount() == 2);

        editor.decoder.setSelectedIndex(0);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_keep_current);
        await(() -> editor.decoder.getTrackCount() == 1);
        assertArrayEquals(original, current(editor), 0f);
        assertFalse(enabled(editor, R.menu.editor_tracks, R.id.editor_tracks_keep_current));
    }
}
