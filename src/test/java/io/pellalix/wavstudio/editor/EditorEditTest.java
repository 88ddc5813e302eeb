package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.FRAMES;
import static io.pellalix.wavstudio.editor.EditorTestSupport.await;
import static io.pellalix.wavstudio.editor.EditorTestSupport.copy;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.enabled;
import static io.pellalix.wavstudio.editor.EditorTestSupport.expected;
import static io.pellalix.wavstudio.editor.EditorTestSupport.floats;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.pick;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static io.pellalix.wavstudio.editor.Signals.join;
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
public class EditorEditTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EditorActivity editor;
    private float[] original;

    private void openOne() throws Exception {
        editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        original = current(editor);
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
    public void copyThenPasteDoublesTheSelectedSamplesAtTheCursor() throws Exception {
        openOne();
        File clip = copy(editor, 0.25, 0.5, 200);
        assertArrayEquals(slice(200, 400), floats(clip), 0f);

        WaveformView.viewport.clear();
        WaveformView.viewport.setCursor(0.5);
        edit(R.id.editor_edit_paste, FRAMES + 200);
        assertArrayEquals(join(slice(0, 400), slice(200, 400), slice(400, FRAMES)), current(editor), 0f);
    }

    @Test
    public void pasteOfAMonoClipIntoAStereoTrackOfAnotherRateConvertsItAtTheCursor() throws Exception {
        openOne();
        float[] mono = floats(copy(editor, 0.25, 0.5, 200));
        // the clipboard outlives the editor: paste into a stereo file at twice the rate
        float[] stereo = new float[2 * 1000];
        for (int i = 0; i < stereo.length; i++) {
            stereo[i] = expected(i, 11);
        }
        editor = open(EditorTestSupport.wav(tmp.getRoot(), "s.wav", stereo, 2, 2 * EditorTestSupport.RATE).getPath());
        awaitTracks(editor, 1);
        float[] before = current(editor);
        WaveformView.viewport.clear();
        WaveformView.viewport.setCursor(0.8);
        pick(editor, R.menu.editor_edit, R.id.editor_edit_paste);
        await(() -> editor.decoder.getSelectedTrack().audio.frameCount > 1000);

        // the clip at twice the rate on both channels, between the unchanged head and tail
        float[] after = current(editor);
        int added = after.length / 2 - 1000;
        assertTrue("added " + added, added >= 2 * 200 - 2 && added <= 2 * 200);
        assertArrayEquals(Arrays.copyOf(before, 1600), Arrays.copyOf(after, 1600), 0f);
        assertArrayEquals(Arrays.copyOfRange(before, 1600, 2000), Arrays.copyOfRange(after, after.length - 400, after.length), 0f);
        for (int j = 0; j < added; j++) {
            float expect = mono[j / 2] + (mono[j / 2 + 1] - mono[j / 2]) * (j % 2) / 2f;
            assertEquals(expect, after[1600 + 2 * j], 1e-6f);
            assertEquals(expect, after[1600 + 2 * j + 1], 1e-6f);
        }
    }

    @Test
    public void deleteAndKeepOnlyLeaveTheExpectedFramesAndUndoRedoWalkTheHistory() throws Exception {
        openOne();
        assertFalse(enabled(editor, R.menu.editor_edit, R.id.editor_edit_undo));
        WaveformView.viewport.setRange(0.25, 0.5);
        edit(R.id.editor_edit_delete, 600);
        float[] deleted = join(slice(0, 200), slice(400, FRAMES));
        assertArrayEquals(deleted, current(editor), 0f);

        // undo restores the bytes from before the edit, redo applies it again
        assertFalse(enabled(editor, R.menu.editor_edit, R.id.editor_edit_redo));
        edit(R.id.editor_edit_undo, FRAMES);
        assertArrayEquals(original, current(editor), 0f);
        assertTrue(enabled(editor, R.menu.editor_edit, R.id.editor_edit_redo));
        assertFalse(enabled(editor, R.menu.editor_edit, R.id.editor_edit_undo));
        edit(R.id.editor_edit_redo, 600);
        assertArrayEquals(deleted, current(editor), 0f);

        // keep only: 0.5..1.0 of the 600 frames left
        WaveformView.viewport.setRange(0.5, 1.0);
        edit(R.id.editor_edit_keep, 300);
        assertArrayEquals(Arrays.copyOfRange(deleted, 300, 600), current(editor), 0f);
        // after a new edit there is nothing to redo
        assertFalse(enabled(editor, R.menu.editor_edit, R.id.editor_edit_redo));
    }

    @Test
    public void editsWithoutASelectionStayDisabled() throws Exception {
        openOne();
        WaveformView.viewport.clear();
        for (int item : new int[]{R.id.editor_edit_copy, R.id.editor_edit_delete, R.id.editor_edit_keep}) {
            assertFalse(enabled(editor, R.menu.editor_edit, item));
        }
        WaveformView.viewport.setRange(0.1, 0.2);
        for (int item : new int[]{R.id.editor_edit_copy, R.id.editor_edit_delete, R.id.editor_edit_keep}) {
            assertTrue(enabled(editor, R.menu.editor_edit, item));
        }
        // the zero-crossing tool needs a selection on a mono track
        assertTrue(enabled(editor, R.menu.editor_tools, R.id.editor_tool_zero_crossings));
    }

    @Test
    public void zeroCrossingSnapMovesTheSelectionEdgesOntoCrossings() throws Exception {
        openOne();
        // the sawtooth changes sign between frames 14/15, 28/29 and 42/43: none at 12 or 40
        WaveformView.viewport.setRange(12 / 800.0, 40 / 800.0);
        pick(editor, R.menu.editor_tools, R.id.editor_tool_zero_crossings);
        for (double fraction : new double[]{WaveformView.viewport.start, WaveformView.viewport.end}) {
            int edge = (int) Math.round(fraction * FRAMES);
            assertTrue("edge " + edge, crossing(edge - 1) || crossing(edge));
        }
        assertTrue(WaveformView.viewport.active);
    }

    @Test
    public void mixdownOfTwoTracksIsTheirSampleSum() throws Exception {
        File a = wav(tmp.getRoot(), "a.wav", 0, FRAMES);
        File b = wav(tmp.getRoot(), "b.wav", 37, FRAMES);
        editor = open(a.getPath(), b.getPath());
        awaitTracks(editor, 2);
        File firstBefore = editor.decoder.getTrack(0).audio.inputFile;
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_mix_all);
        await(() -> !editor.decoder.getTrack(0).audio.inputFile.equals(firstBefore)
                && editor.decoder.getSelectedIndex() == 0);
        float[] mix = floats(editor.decoder.getTrack(0).audio.inputFile);
        assertEquals(FRAMES, mix.length);
        for (int i = 0; i < FRAMES; i++) {
            assertEquals(expected(i, 0) + expected(i, 37), mix[i], 1e-6f);
        }
    }
}
