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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AudioCodec;

/** Issue 7: the tracks menu (E8): new, duplicate, remove, keep only the current track. */
@RunWith(RobolectricTestRunner.class)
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

        // removing the middle track shifts the copy down and empties the last slot
        editor.decoder.setSelectedIndex(1);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_remove);
        await(() -> editor.decoder.getTrackCount() == 2);
        assertEquals(null, editor.decoder.tracks[2]);

        editor.decoder.setSelectedIndex(1);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_keep_current);
        await(() -> editor.decoder.getTrackCount() == 1);
        assertArrayEquals(original, current(editor), 0f);
        assertFalse(enabled(editor, R.menu.editor_tracks, R.id.editor_tracks_keep_current));

        // The lock and dim toggles: each check mark shows the flag its handler flips.
        for (int item : new int[] {R.id.editor_tracks_lock, R.id.editor_tracks_dim_others}) {
            boolean checked = EditorTestSupport.menu(editor, R.menu.editor_tracks).getMenu().findItem(item).isChecked();
            pick(editor, R.menu.editor_tracks, item);
            assertEquals(!checked, EditorTestSupport.menu(editor, R.menu.editor_tracks).getMenu().findItem(item).isChecked());
        }
    }

    @Test
    public void tracksFromTheClipboardAndFromAFileAndRemoveAll() throws Exception {
        openOne();
        File clip = copy(editor, 0.25, 0.5, 200);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_from_clipboard);
        await(() -> editor.decoder.getTrackCount() == 2);
        assertArrayEquals(Arrays.copyOfRange(original, 200, 400), floats(editor.decoder.getTrack(1).audio.inputFile), 0f);
        assertEquals(200 * 4, clip.length());

        File b = wav(tmp.getRoot(), "b.wav", 3, FRAMES);
        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_import);
        ShadowActivity.IntentForResult browse = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(22654, browse.requestCode);
        shadowOf(editor).receiveResult(browse.intent, Activity.RESULT_OK,
                AudioCodec.createIntent(editor, new String[]{b.getPath()}));
        await(() -> editor.decoder.getTrackCount() == 3 && editor.decoder.getTrack(2).audio.frameCount == FRAMES);
        assertEquals(expected(5, 3), floats(editor.decoder.getTrack(2).audio.inputFile)[5], 0f);

        pick(editor, R.menu.editor_tracks, R.id.editor_tracks_remove_all);
        await(() -> editor.decoder.getTrackCount() == 1);
        assertEquals(0, editor.decoder.getTrack(0).audio.frameCount);
    }
}
