package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.FRAMES;
import static io.pellalix.wavstudio.editor.EditorTestSupport.await;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.RecordingService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PlaybackSession;
import unnamed.WaveformView;

/** Issue 11, E14: a take recorded in the editor's record dialog is inserted at the cursor. */
@RunWith(RobolectricTestRunner.class)
public class EditorRecordTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearSource() {
        ShadowAudioRecord.clearSource();
        EditorTestSupport.stepOnly = false;
    }

    @Test
    public void aTakeRecordedInTheEditorIsInsertedAtTheCursor() throws Exception {
        // The microphone gives a steady quarter of full scale, at the pace of a real one.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                ByteBuffer b = ByteBuffer.wrap(buffer, offset, size).order(ByteOrder.LITTLE_ENDIAN);
                while (b.remaining() >= 2) {
                    b.putShort((short) 8192);
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return size;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EditorActivity editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        float[] before = current(editor);
        WaveformView.viewport.clear();
        WaveformView.viewport.setCursor(0.5);

        editor.findViewById(R.id.editor_record).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While recording, the dialog's timer reposts itself on the main looper.
        EditorTestSupport.stepOnly = true;
        dialog.findViewById(R.id.editor_rec_record).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        while (!RecordingService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(RecordingService.class, service).get().onCreate();
        PlaybackSession recorder = editor.recorder;
        await(() -> recorder.file.length() > 8000);
        dialog.findViewById(R.id.editor_rec_save).performClick();
        await(() -> recorder.finished);
        // The take's end (ActivityHolder 12) takes the timer off the looper.
        await(() -> !dialog.findViewById(R.id.editor_rec_pause).isEnabled());
        EditorTestSupport.stepOnly = false;
        int take = (int) (recorder.file.length() / 4);
        await(() -> editor.decoder.getSelectedTrack().audio.frameCount == FRAMES + take);

        float[] after = current(editor);
        int at = FRAMES / 2;
        assertArrayEquals(Arrays.copyOf(before, at), Arrays.copyOf(after, at), 0f);
        assertEquals(0.25f, after[at + take / 2], 0.01f);
        assertArrayEquals(Arrays.copyOfRange(before, at, FRAMES), Arrays.copyOfRange(after, at + take, after.length), 0f);
        assertTrue(take > 1000);
    }
}
