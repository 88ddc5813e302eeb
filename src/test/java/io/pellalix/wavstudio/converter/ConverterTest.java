package io.pellalix.wavstudio.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.BrowserActivity;
import io.pellalix.wavstudio.activities.ConverterActivity;
import io.pellalix.wavstudio.activities.LoadActivity;
import io.pellalix.wavstudio.objects.AudioObject;
import io.pellalix.wavstudio.service.WorkerService;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioConverter;
import unnamed.AudioParams;
import unnamed.MediaLog;
import unnamed.StorageUtils;

/**
 * The converter, opened from the launcher: inputs picked through the browser, options chosen,
 * the batch run on the worker service and read back with libsndfile.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private static final int RATE = 44100;
    private final Application app = RuntimeEnvironment.getApplication();
    private Runnable lastWork;

    /** A stereo 16-bit WAV of the given length. */
    private static File wav(File dir, String name, int frames) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(RATE).putInt(RATE * 4)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes()).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            short s = (short) (Math.sin(i * 0.05) * 12000);
            b.putShort(s).putShort((short) -s);
        }
        File f = new File(dir, name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    /** Runs the main looper, and the worker service as the system would, until the condition holds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Runnable work = WorkerService.callback;
            if (work != null && work != lastWork) {
                lastWork = work;
                Robolectric.buildService(WorkerService.class).create();
            }
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private ConverterActivity openFromLauncher() {
        LoadActivity launcher = Robolectric.buildActivity(LoadActivity.class).setup().get();
        launcher.findViewById(R.id.launcher_convert).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
    }

    /** Picks the named files of a folder through the browser (mode 1, several files). */
    private void pickInputs(ConverterActivity converter, File dir, String... names) throws Exception {
        app.getSharedPreferences("browser", 0).edit().putString("dir", dir.getAbsolutePath()).commit();
        converter.findViewById(R.id.select_input).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(converter).getNextStartedActivityForResult();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, pick.intent).setup().get();
        RecyclerView list = browser.findViewById(R.id.browser_list);
        await(() -> list.getAdapter() != null);
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // a click redraws the rows (the selection shows): lay them out again first
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((android.widget.TextView) row.findViewById(R.id.browser_row_name)).getText().toString();
            if (Arrays.asList(names).contains(name)) row.performClick();
        }
        assertTrue(shadowOf(browser).clickMenuItem(R.id.browser_menu_done));
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        shadowOf(converter).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(browser).getResultIntent());
    }

    private static void choose(ConverterActivity converter, int spinnerId, String item) {
        Spinner spinner = converter.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private void setFlac(ConverterActivity converter, String rate) {
        choose(converter, R.id.format_spinner, "FLAC (*.flac)");
        choose(converter, R.id.samplerate_spinner, rate);
        choose(converter, R.id.channel_spinner, converter.getString(R.string.mono));
    }

    private void convert(ConverterActivity converter, BooleanSupplier done) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        shadowOf(converter).clickMenuItem(R.id.converter_activity_menu_option_goreport);
        await(() -> !converter.converterState.running
                && ShadowToast.shownToastCount() > toasts && done.getAsBoolean());
    }

    /** What libsndfile reads back: rate, channels, frames. */
    private AudioObject readBack(File file) throws IOException {
        AudioConverter decoder = MediaLog.createDecoder(file);
        assertNotNull(decoder);
        AudioParams params = new AudioParams();
        assertTrue(decoder.prepare(file, params));
        File pcm = File.createTempFile("back", ".pcm");
        assertTrue(decoder.convert(app, file, pcm, params, -1));
        pcm.delete();
        return decoder.getAudioObject();
    }

    @Test
    public void convertsTwoWavsToFlac22050MonoThenReplacesThemOnASecondRun() throws Exception {
        File in = Files.createTempDirectory("in").toFile();
        wav(in, "a.wav", 4410);
        wav(in, "b.wav", 8820);
        ConverterActivity converter = openFromLauncher();
        pickInputs(converter, in, "a.wav", "b.wav");
        setFlac(converter, "22050");
        File out = StorageUtils.getOutputDir(app);
        File a = new File(out, "a.flac"), b = new File(out, "b.flac");
        convert(converter, () -> a.length() > 0 && b.length() > 0);
        for (File f : new File[]{a, b}) {
            AudioObject back = readBack(f);
            assertEquals(22050, back.getSampleCount());
            assertEquals(1, back.getChannels());
            assertEquals(f == a ? 2205 : 4410, back.frameCount, 2);
        }

        // a taken name: the output goes to a free name beside it, which then replaces the old file
        setFlac(converter, "8000");
        long before = ShadowToast.shownToastCount();
        convert(converter, () -> ShadowToast.shownToastCount() >= before + 2);
        assertEquals(8000, readBack(a).getSampleCount());
        assertEquals(8000, readBack(b).getSampleCount());
        assertEquals(Arrays.asList("a.flac", "b.flac"), sorted(out.list()));
    }

    private static java.util.List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void skipsAnInputThatIsNotAudio() throws Exception {
        File in = Files.createTempDirectory("in").toFile();
        wav(in, "good.wav", 4410);
        Files.write(new File(in, "notes.wav").toPath(), "not a sound file at all".getBytes());
        ConverterActivity converter = openFromLauncher();
        pickInputs(converter, in, "good.wav", "notes.wav");
        setFlac(converter, "22050");
        File out = StorageUtils.getOutputDir(app);
        convert(converter, () -> new File(out, "good.flac").length() > 0
                && converter.getString(R.string.editor_export_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(out, "notes.flac").exists());
    }

    @Test
    public void refusesToStartWithoutInputOrWithAnUnmatchedOption() {
        WorkerService.callback = null;
        ConverterActivity converter = openFromLauncher();
        shadowOf(converter).clickMenuItem(R.id.converter_activity_menu_option_goreport);
        assertEquals(converter.getString(R.string.import_cannot_progress_unset), ShadowToast.getTextOfLatestToast());
        assertEquals(null, WorkerService.callback);

        // With inputs, an encoding or endianness that matches none of the format's refuses too.
        converter.converterState.inputFiles = new File[] {new File("a.wav"), new File("b.wav")};
        Spinner unmatched = new Spinner(converter);
        unmatched.setAdapter(new android.widget.ArrayAdapter<>(converter, android.R.layout.simple_spinner_item, new String[] {"none"}));
        converter.setEncodingSelection(unmatched);
        ShadowToast.reset();
        shadowOf(converter).clickMenuItem(R.id.converter_activity_menu_option_goreport);
        assertEquals(converter.getString(R.string.import_cannot_progress_unset), ShadowToast.getTextOfLatestToast());
        assertEquals(null, WorkerService.callback);
        // The format's own encoding lets it start.
        converter.setEncodingSelection(converter.findViewById(R.id.encoding_spinner));
        ShadowToast.reset();
        shadowOf(converter).clickMenuItem(R.id.converter_activity_menu_option_goreport);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertNotNull(WorkerService.callback);
        WorkerService.callback = null;
    }

    @Test
    public void backWhileConvertingAsksAndCancelLeavesNoOutput() throws Exception {
        File in = Files.createTempDirectory("in").toFile();
        wav(in, "long1.wav", RATE * 60);
        wav(in, "long2.wav", RATE * 60);
        ConverterActivity converter = openFromLauncher();
        pickInputs(converter, in, "long1.wav", "long2.wav");
        setFlac(converter, "22050");
        shadowOf(converter).clickMenuItem(R.id.converter_activity_menu_option_goreport);
        await(() -> converter.converterState.audioConverter != null || converter.converterState.encoder != null);
        converter.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(converter.converterState.cancelled);
        await(() -> !converter.converterState.running);
        File out = StorageUtils.getOutputDir(app);
        String[] left = out.list();
        assertEquals(Arrays.asList(), left == null ? Arrays.asList() : Arrays.asList(left));
    }
}
