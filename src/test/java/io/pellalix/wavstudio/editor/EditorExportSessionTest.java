package io.pellalix.wavstudio.editor;

import static io.pellalix.wavstudio.editor.EditorTestSupport.FRAMES;
import static io.pellalix.wavstudio.editor.EditorTestSupport.RATE;
import static io.pellalix.wavstudio.editor.EditorTestSupport.await;
import static io.pellalix.wavstudio.editor.EditorTestSupport.awaitTracks;
import static io.pellalix.wavstudio.editor.EditorTestSupport.current;
import static io.pellalix.wavstudio.editor.EditorTestSupport.floats;
import static io.pellalix.wavstudio.editor.EditorTestSupport.open;
import static io.pellalix.wavstudio.editor.EditorTestSupport.pick;
import static io.pellalix.wavstudio.editor.EditorTestSupport.wav;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.objects.AudioObject;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioConverter;
import unnamed.AudioParams;
import unnamed.BundleUtils;
import unnamed.FileUtils;
import unnamed.MediaLog;
import unnamed.StorageUtils;
import unnamed.WaveformView;

/** Issue 8: export, save session and exit, info, screenshot and the view toggles. */
@RunWith(RobolectricTestRunner.class)
public class EditorExportSessionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EditorActivity openOne() throws Exception {
        EditorActivity editor = open(wav(tmp.getRoot(), "a.wav", 0, FRAMES).getPath());
        awaitTracks(editor, 1);
        return editor;
    }

    /** Exports through the dialog: mode as the File menu's items pass it, a name and a preset. */
    private static File export(EditorActivity editor, int mode, String name, int preset) throws Exception {
        editor.showStorageDialog(mode);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editor_export_name)).setText(name);
        ((Spinner) dialog.findViewById(R.id.editor_preset_spinner)).setSelection(preset);
        String extension = preset >= 3 ? ".flac" : ".wav";
        File target = new File(StorageUtils.storageDirs(editor)[0], name + extension);
        long before = target.lastModified();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        await(() -> target.length() > 0 && target.lastModified() >= before
                && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(editor.getString(R.string.editor_saved_to)));
        ShadowToast.reset();
        return target;
    }

    private AudioObject decode(File file) throws Exception {
        AudioConverter converter = MediaLog.createDecoder(file);
        AudioParams params = new AudioParams();
        assertTrue(converter.prepare(file, params));
        assertTrue(converter.convert(org.robolectric.RuntimeEnvironment.getApplication(), file, tmp.newFile(), params, -1));
        return converter.getAudioObject();
    }

    @Test
    public void exportsTheSelectionToWavAndFlac() throws Exception {
        EditorActivity editor = openOne();
        float[] original = current(editor);
        WaveformView.viewport.setRange(0.25, 0.5);
        for (int preset : new int[]{0, 3}) {
            AudioObject back = decode(export(editor, 0, "clip", preset));
            assertEquals(RATE, back.getSampleCount());
            assertEquals(1, back.getChannels());
            assertEquals(200, back.frameCount);
            assertArrayEquals(Arrays.copyOfRange(original, 200, 400), floats(back.inputFile), 1e-4f);
        }
    }

    @Test
    public void exportToATakenNameReplacesItsContent() throws Exception {
        EditorActivity editor = openOne();
        WaveformView.viewport.setRange(0.25, 0.5);
        File first = export(editor, 0, "take", 0);
        assertEquals(200, decode(first).frameCount);
        File dir = first.getParentFile();
        int files = dir.list().length;
        // the whole track this time: written beside the taken name, then moved over it
        File second = export(editor, 2, "take", 0);
        assertEquals(first, second);
        assertEquals(FRAMES, decode(second).frameCount);
        assertEquals(files, dir.list().length);
    }

    @Test
    public void saveAndExitWritesASessionThatReopensWithItsTracks() throws Exception {
        File a = wav(tmp.getRoot(), "a.wav", 0, FRAMES);
        File b = wav(tmp.getRoot(), "b.wav", 11, FRAMES / 4);
        EditorActivity editor = open(a.getPath(), b.getPath());
        awaitTracks(editor, 2);
        float[] second = floats(editor.decoder.getTrack(1).audio.inputFile);

        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editor_exit_name)).setText("interview");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(editor.isFinishing());
        File session = BundleUtils.sessionFile(editor, "interview");
        assertTrue(session.length() > 0);

        EditorActivity reopened = open(session.getPath());
        await(() -> reopened.decoder.getTrackCount() == 2);
        assertEquals("interview", EditorActivity.sessionName);
        assertEquals("a.wav", reopened.decoder.getTrack(0).name);
        assertEquals(FRAMES, reopened.decoder.getTrack(0).audio.frameCount);
        assertEquals(FRAMES / 4, reopened.decoder.getTrack(1).audio.frameCount);
        assertArrayEquals(second, floats(reopened.decoder.getTrack(1).audio.inputFile), 0f);

        // saved under a new name, the session is renamed
        reopened.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editor_exit_name)).setText("final");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(BundleUtils.sessionFile(reopened, "final").length() > 0);
        assertFalse(session.exists());
    }

    @Test
    public void anEmptyOrInvalidSessionNameIsRefused() throws Exception {
        EditorActivity editor = openOne();
        for (String name : new String[]{"", "a/b"}) {
            editor.showExitDialog();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editor_exit_name)).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(dialog.isShowing());
            assertFalse(editor.isFinishing());
            assertFalse(BundleUtils.sessionFile(editor, name).exists());
            dialog.dismiss();
        }
    }

    @Test
    public void infoDialogShowsTheTracksFigures() throws Exception {
        EditorActivity editor = openOne();
        pick(editor, R.menu.editor_file, R.id.editor_file_info);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RATE + "Hz", ((TextView) dialog.findViewById(R.id.editor_info_rate)).getText().toString());
        assertEquals("1", ((TextView) dialog.findViewById(R.id.editor_info_channels)).getText().toString());
        assertEquals(Integer.toString(FRAMES), ((TextView) dialog.findViewById(R.id.editor_info_samples)).getText().toString());
        assertEquals(FileUtils.formatTimeWithMillis(0.1), ((TextView) dialog.findViewById(R.id.editor_info_duration)).getText().toString());
    }

    @Test
    public void screenshotWritesAJpeg() throws Exception {
        EditorActivity editor = openOne();
        View frame = editor.findViewById(R.id.editor_waveform_frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 320, 200);
        pick(editor, R.menu.editor_options, R.id.editor_view_screenshot);
        File[] shots = new File(FileUtils.getStorageRoot(editor), "Screenshots").listFiles();
        assertNotNull(shots);
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg"));
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void viewTogglesWriteTheirPreferenceAndChangeTheView() throws Exception {
        EditorActivity editor = openOne();
        View meter = editor.findViewById(R.id.editor_meter_frame);
        View name = editor.findViewById(R.id.editor_filename);
        assertEquals(View.VISIBLE, meter.getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        pick(editor, R.menu.editor_options, R.id.editor_view_meter);
        pick(editor, R.menu.editor_options, R.id.editor_view_filename);
        assertEquals(View.GONE, meter.getVisibility());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("a.wav", ((TextView) name).getText().toString());
        assertFalse(editor.preferences.prefs.getBoolean("show_meter", true));
        assertTrue(EditorTestSupport.menu(editor, R.menu.editor_options).getMenu().findItem(R.id.editor_view_filename).isChecked());
        pick(editor, R.menu.editor_options, R.id.editor_view_snapping);
        assertFalse(editor.waveformView.snapEnabled);
        // The upgrade item stays hidden: this version sells the upgrade from the launcher.
        android.view.MenuItem upgrade = EditorTestSupport.menu(editor, R.menu.editor_options).getMenu().findItem(R.id.editor_view_upgrade);
        assertFalse(upgrade.isVisible() || upgrade.isEnabled());
    }

    @Test
    public void visualPanelTabsShowTheirViewFedByThePlayer() throws Exception {
        EditorActivity editor = openOne();
        View toggle = editor.findViewById(R.id.editor_visual_toggle);
        editor.handleButton(toggle);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.editor_visual_panel).getVisibility());
        android.widget.FrameLayout frame = editor.findViewById(R.id.editor_visual_frame);
        // The saved tab (the first: nothing is saved yet) opens with the panel.
        assertTrue(frame.getChildAt(0) instanceof unnamed.SpectrumView);
        // The panel lies beside the waveform, not over it.
        View decor = editor.getWindow().getDecorView();
        android.graphics.Rect wave = new android.graphics.Rect(), panel = new android.graphics.Rect();
        layout(decor);
        editor.findViewById(R.id.editor_waveform_frame).getGlobalVisibleRect(wave);
        editor.findViewById(R.id.editor_visual_panel).getGlobalVisibleRect(panel);
        assertTrue(!wave.isEmpty() && !panel.isEmpty() && !android.graphics.Rect.intersects(wave, panel));
        com.google.android.material.tabs.TabLayout tabs = editor.findViewById(R.id.editor_visual_tabs);
        Class<?>[] views = {unnamed.SpectrumView.class, unnamed.LoudnessMeterView.class,
                unnamed.WaveformGraphView.class, unnamed.CompassView.class};
        // While playing (looped, so it keeps playing), the track's position callback hands the
        // played samples to each tab's view.
        editor.findViewById(R.id.editor_loop).performClick();
        editor.play(null);
        // The playback tick reposts itself while playing: step the looper instead of idling it.
        EditorTestSupport.stepOnly = true;
        try {
            await(() -> editor.player.playing);
            // The playback thread is held, as a loss of audio focus holds it, so the position it
            // loops over the short file stays where the test puts it: inside the file.
            editor.player.paused = true;
            Thread.sleep(200);
            for (int tab = 0; tab < views.length; tab++) {
                tabs.getTabAt(tab).select();
                assertEquals(views[tab], frame.getChildAt(0).getClass());
                assertEquals(frame.getChildAt(0), editor.player.waveformState);
                assertEquals(tab, editor.preferences.prefs.getInt("visual_selection", -1));
                layout(decor);
                String before = data(frame.getChildAt(0));
                unnamed.AudioPlayer.position = 0;
                new unnamed.PlaybackUpdateListener(editor.player).onPeriodicNotification(null);
                assertNotEquals(before, data(frame.getChildAt(0)));
            }
        } finally {
            editor.stop(null);
            EditorTestSupport.stepOnly = false;
        }
        // Opened again, it shows the saved tab's view, fed by the player; a pick leaves one view.
        editor.handleButton(toggle);
        assertEquals(View.GONE, editor.findViewById(R.id.editor_visual_panel).getVisibility());
        assertEquals(null, editor.player.waveformState);
        editor.handleButton(toggle);
        assertEquals(frame.getChildAt(0), editor.player.waveformState);
        assertEquals(views[3], frame.getChildAt(0).getClass());
        tabs.getTabAt(1).select();
        assertEquals(1, frame.getChildCount());
    }

    private static void layout(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** What the view draws from: the spectrum, the loudness reading, the graph's lines, the samples. */
    private static String data(View view) {
        if (view instanceof unnamed.SpectrumView) {
            return Arrays.toString(((unnamed.SpectrumView) view).spectrum);
        } else if (view instanceof unnamed.LoudnessMeterView) {
            return ((unnamed.LoudnessMeterView) view).momentaryText;
        } else if (view instanceof unnamed.WaveformGraphView) {
            return Arrays.toString(((unnamed.WaveformGraphView) view).lineVertices);
        }
        return Arrays.toString(((unnamed.CompassView) view).samples);
    }
}
