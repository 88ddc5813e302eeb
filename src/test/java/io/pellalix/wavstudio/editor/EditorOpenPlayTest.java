package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.FRAMES;
import static io.pellalix.wavstudio.editor.EditorTestSupport.RATE;
import static io.pellalix.wavstudio.editor.EditorTestSupport.await;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.expected;
import static io.pellalix.wavstudio.editor.EditorTestSupport.floats;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.track.TrackWrapper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioPlayer;
import unnamed.WaveformView;

/**
 * Issue 6: opening files and sessions, the waveform and its ruler, the selection dialog, the time
 * label, playback and pause. Default config (the import goes through the JNI libraries).
 */
@RunWith(RobolectricTestRunner.class)
public class EditorOpenPlayTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoWavFilesOpenAsTwoTracksWithTheirPeaks() throws Exception {
        File a = wav(tmp.getRoot(), "a.wav", 0, FRAMES);
        File b = wav(tmp.getRoot(), "b.wav", 50, FRAMES / 2);
        EditorActivity editor = open(a.getPath(), b.getPath());
        awaitTracks(editor, 2);

        TrackWrapper first = editor.decoder.getTrack(0);
        TrackWrapper second = editor.decoder.getTrack(1);
        assertEquals("a.wav", first.name);
        assertEquals("b.wav", second.name);
        assertEquals(FRAMES, first.audio.frameCount);
        assertEquals(FRAMES / 2, second.audio.frameCount);
        assertEquals(RATE, editor.decoder.getFirstSampleRate());
        float[] pcm = floats(first.audio.inputFile);
        for (int i = 0; i < FRAMES; i++) {
            assertEquals(expected(i, 0), pcm[i], 0f);
        }
        // the overview peaks of each track: the sawtooth's top and bottom
        float top = 0f, bottom = 0f;
        for (float v : second.firstChannels[0]) top = Math.max(top, v);
        for (float v : second.firstChannels[1]) bottom = Math.min(bottom, v);
        assertEquals(9900 / 32768f, top, 0f);
        assertEquals(-10000 / 32768f, bottom, 0f);
        // the track spinner lists both; adding a track keeps the first one current
        android.widget.Spinner spinner = editor.findViewById(R.id.editor_track_spinner);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals(0, editor.decoder.getSelectedIndex());

        // the view draws the visible part of each track as lines
        WaveformView view = editor.waveformView;
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 600);
        new unnamed.WaveformTask(view, 2).run();
        assertTrue(first.peaks.length > 0);
        assertTrue(second.peaks.length > 0);
    }

    @Test
    public void aFileThatIsNotAudioIsRefused() throws Exception {
        File text = tmp.newFile("notes.wav");
        Files.write(text.toPath(), "these are notes, not sound".getBytes());
        EditorActivity editor = open(text.getPath());
        await(editor::isFinishing);
        assertEquals(editor.getString(R.string.sys_badlen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectionDialogSetsTheRangeAndPlayStopsAtItsEnd() throws Exception {
        EditorActivity editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        TextView label = editor.findViewById(R.id.editor_time_label);

        editor.handleButton(editor.findViewById(R.id.editor_select_button));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 800 frames at 8000 Hz last 100 ms: select 25 ms to 50 ms
        ((EditText) dialog.findViewById(R.id.editor_sel_start_ms)).setText("025");
        ((EditText) dialog.findViewById(R.id.editor_sel_end_ms)).setText("050");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(WaveformView.viewport.active);
        assertEquals(0.25, WaveformView.viewport.start, 1e-9);
        assertEquals(0.5, WaveformView.viewport.end, 1e-9);
        assertEquals("0:00:025", label.getText().toString());

        editor.play(null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.editor_pause).getVisibility());
        double[] furthest = {0};
        await(() -> {
            furthest[0] = Math.max(furthest[0], AudioPlayer.position);
            return !editor.player.running;
        });
        // it stopped by itself at the selection's end, and the transport shows play again
        assertTrue(furthest[0] <= FRAMES / 2);
        assertEquals(-1.0, AudioPlayer.position, 0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.editor_play).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.editor_pause).getVisibility());
        assertEquals("0:00:025", label.getText().toString());

        // as samples, the label shows the cursor's frame
        editor.preferences.prefs.edit().putBoolean("time_as_samples", true).commit();
        editor.applyPreferences();
        EditorActivity.updatePositionLabel(editor);
        assertEquals("200", label.getText().toString());
    }

    @Test
    public void pauseHoldsThePlaceAndPlayGoesOnFromIt() throws Exception {
        EditorActivity editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        WaveformView.viewport.reset();
        // the first chunk's write is held until the test has paused
        CountDownLatch written = new CountDownLatch(1), held = new CountDownLatch(1);
        ShadowAudioTrack.OnAudioDataWrittenListener gate = (track, data, format) -> {
            written.countDown();
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        };
        ShadowAudioTrack.addAudioDataListener(gate);
        try {
            editor.play(null);
            assertTrue(written.await(5, TimeUnit.SECONDS));
            editor.pause(null);
            held.countDown();
            Thread.sleep(300);
            double pausedAt = AudioPlayer.position;
            assertTrue(editor.player.running);
            assertTrue(pausedAt > 0);
            Thread.sleep(200);
            assertEquals(pausedAt, AudioPlayer.position, 0);

            editor.play(null);
            double[] lowest = {pausedAt};
            await(() -> {
                double at = AudioPlayer.position;
                if (at >= 0) lowest[0] = Math.min(lowest[0], at);
                return !editor.player.running;
            });
            assertEquals(pausedAt, lowest[0], 0);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(gate);
        }
    }

    @Test
    public void theRulerMarksTheFilesSeconds() throws Exception {
        EditorActivity editor = open(wav(tmp.getRoot(), "two.wav", 0, 2 * RATE).getPath());
        awaitTracks(editor, 1);
        WaveformView view = editor.waveformView;
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 2000, 600);
        java.util.Map<Float, String> marks = new java.util.HashMap<>();
        view.draw(new Canvas(Bitmap.createBitmap(2000, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                marks.put(x, text.trim());
            }
        });
        // a quarter of the way through a 2 s file is half a second
        assertEquals("0:00:500", marks.get(500f));
    }

    @Test
    public void nextAndPreviousJumpBetweenBoundaries() throws Exception {
        EditorActivity editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        WaveformView.viewport.setRange(0.25, 0.5);
        WaveformView.viewport.setCursor(0.3);
        editor.next(null);
        assertEquals(0.5, WaveformView.viewport.cursor, 1e-9);
        assertTrue(WaveformView.viewport.cursorAtEnd);
        editor.next(null);
        assertEquals(1.0, WaveformView.viewport.cursor, 1e-9);
        editor.previous(null);
        editor.previous(null);
        assertEquals(0.25, WaveformView.viewport.cursor, 1e-9);
        assertTrue(WaveformView.viewport.cursorAtStart);
    }
}
