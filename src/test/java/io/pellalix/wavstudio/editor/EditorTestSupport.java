package io.pellalix.wavstudio.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.EditorActivity;
import io.pellalix.wavstudio.service.WorkerService;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AudioCodec;
import unnamed.ChoiceParam;
import unnamed.ParameterControl;
import unnamed.PermissionUtils;
import unnamed.SliderControl;
import unnamed.TrackTask;
import unnamed.WaveformView;

/** Makes the editor's input files, opens the editor on them and drives its worker and menus. */
final class EditorTestSupport {
    static final int RATE = 8000;
    static final int FRAMES = 800;
    private static Runnable lastWork;
    /** Whether await runs main looper tasks one by one instead of idling the looper. */
    static boolean stepOnly;

    private EditorTestSupport() {
    }

    /** A 16-bit mono sample: a sawtooth from -10000 to 9900 that seed shifts. */
    static short sample(int frame, int seed) {
        return (short) (((frame * 7 + seed) % 200 - 100) * 100);
    }

    static File wav(File dir, String name, int seed, int frames) throws IOException {
        float[] s = new float[frames];
        for (int i = 0; i < frames; i++) {
            s[i] = expected(i, seed);
        }
        return wav(dir, name, s, 1, RATE);
    }

    /** A 16-bit WAV of interleaved samples in -1..1. */
    static File wav(File dir, String name, float[] samples, int channels, int rate) throws IOException {
        int bytes = samples.length * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * 2 * channels)
                .putShort((short) (2 * channels)).putShort((short) 16).put("data".getBytes()).putInt(bytes);
        for (float v : samples) {
            b.putShort((short) Math.max(-32768, Math.min(32767, Math.round(v * 32768))));
        }
        File f = new File(dir, name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    /** The floats of a raw track file (or any headerless float file). */
    static float[] floats(File f) throws IOException {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        float[] out = new float[b.remaining() / 4];
        b.asFloatBuffer().get(out);
        return out;
    }

    /** Opens the editor as the launcher does, with storage access granted. */
    static EditorActivity open(String... paths) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtils.storagePermissions());
        Intent intent = AudioCodec.createIntent(app, paths);
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds. Each job handed to the worker service is run
     * by creating the service, as the system would (its thread runs the job, then stops it).
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            if (stepOnly) {
                // A task that reposts itself at once (the record dialog's timer) never lets the
                // looper become idle: run a bounded number of tasks instead.
                for (int k = 0; k < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); k++) {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Runnable work = WorkerService.callback;
            if (work != null && work != lastWork) {
                lastWork = work;
                Robolectric.buildService(WorkerService.class).create();
            }
            Thread.sleep(10);
        }
        if (!stepOnly) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until every track is loaded and its waveform computed. */
    static void awaitTracks(EditorActivity editor, int count) throws InterruptedException {
        await(() -> editor.decoder.getTrackCount() == count && editor.pendingLoads.isEmpty()
                && !editor.decoder.tracks[0].refreshState()
                && WaveformView.loadedCount >= WaveformView.threadCount);
    }

    /** Shows the popup menu as its toolbar button does. */
    static PopupMenu menu(EditorActivity editor, int menuRes) {
        editor.showPopupMenu(editor.findViewById(R.id.editor_menu_edit), menuRes);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** Selects from..to (fractions of the track), copies it and waits for the clipboard's frames. */
    static File copy(EditorActivity editor, double from, double to, int frames) throws InterruptedException {
        WaveformView.viewport.setRange(from, to);
        pick(editor, R.menu.editor_edit, R.id.editor_edit_copy);
        File clip = editor.exportParams.dataFile;
        await(() -> clip.length() == frames * 4L);
        return clip;
    }

    static boolean enabled(EditorActivity editor, int menuRes, int item) {
        return menu(editor, menuRes).getMenu().findItem(item).isEnabled();
    }

    /** Picks an enabled menu item. */
    static void pick(EditorActivity editor, int menuRes, int item) {
        PopupMenu popup = menu(editor, menuRes);
        MenuItem menuItem = popup.getMenu().findItem(item);
        assertTrue(menuItem.isEnabled());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem);
    }

    /** Opens the FX drawer and picks an entry; a stereo track's channel question gets "both". */
    static TrackTask fx(EditorActivity editor, int entry) {
        editor.findViewById(R.id.editor_fx_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launched(editor, () -> editor.findViewById(entry).performClick(), 0);
    }

    /** Picks a Tools menu item that opens a tool; a stereo track's channel question gets "both". */
    static TrackTask tool(EditorActivity editor, int item) {
        return tool(editor, item, 0);
    }

    /** Picks a Tools menu item; the channel question gets the answer at that position (0 both, 1 left, 2 right). */
    static TrackTask tool(EditorActivity editor, int item, int channels) {
        return launched(editor, () -> pick(editor, R.menu.editor_tools, item), channels);
    }

    private static TrackTask launched(EditorActivity editor, Runnable open, int answer) {
        Dialog before = ShadowDialog.getLatestDialog();
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog channels = ShadowDialog.getLatestDialog();
        if (channels != before && channels instanceof AlertDialog && channels.isShowing()) {
            ListView list = ((AlertDialog) channels).getListView();
            list.performItemClick(list.getChildAt(answer), answer, answer);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor.toolTask;
    }

    /** Sets a control of the open tool as a move of its slider or a pick from its list does. */
    static void set(TrackTask tool, String key, double value) {
        for (ParameterControl c : tool.controlHost.controls) {
            if (key.equals(c.getKey()) && c instanceof ChoiceParam) {
                ((ChoiceParam) c).button.performClick();
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem((int) value));
                return;
            } else if (key.equals(c.getKey())) {
                ((SliderControl) c).setValue(value);
                return;
            }
        }
        throw new AssertionError("no control " + key);
    }

    /**
     * Presses the tool's apply button (a tool without controls has none: it runs at once) and waits
     * for the worker to replace the track's state.
     */
    static float[] apply(EditorActivity editor) throws Exception {
        java.util.Vector<?> history = (java.util.Vector<?>) editor.decoder.getSelectedTrack().audioCache.history;
        Object last = history.get(0);
        android.view.View ok = editor.findViewById(R.id.editor_tool_apply);
        if (ok != null) {
            ok.performClick();
        }
        await(() -> history.get(0) != last && WaveformView.loadedCount >= WaveformView.threadCount);
        return current(editor);
    }

    /** The current track's samples. */
    static float[] current(EditorActivity editor) throws IOException {
        return floats(editor.decoder.getSelectedTrack().audio.inputFile);
    }

    static float expected(int frame, int seed) {
        return sample(frame, seed) / 32768f;
    }
}
