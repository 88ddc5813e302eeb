package io.pellalix.wavstudio.recorder;

import static io.pellalix.wavstudio.recorder.RecorderTestSupport.assertSine;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.onlyFile;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.pause;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.readWav;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.recordFor;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.startRequestedService;
import static io.pellalix.wavstudio.recorder.RecorderTestSupport.stopAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;
import io.pellalix.wavstudio.formats.Libsndfile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AudioParams;
import unnamed.FileUtils;

/** RecordActivity: record (R1), pause, stop (R2), keep the take (R3), the permission check, MP3 takes. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /** The device's output rate (Robolectric's 44.1 kHz stereo minimum buffer is no whole frame count). */
    static final int RATE = 48000;
    /** mic_gain 0.75 is +12 dB. */
    static final double GAIN = Math.pow(10, 12 / 20.0);

    Application app;
    RecorderTestSupport.SineSource source;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FileUtils.sampleRate = RATE;
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putFloat("mic_gain", 0.75f).putBoolean("record_stereo", true).commit();
        source = new RecorderTestSupport.SineSource(RATE, 0.1f);
        ShadowAudioRecord.setSource(source);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        FileUtils.sampleRate = 0;
    }

    RecordActivity start() {
        return Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    @Test
    public void recordsTheFedSignalTimesTheGainToAWav() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = start();
        activity.findViewById(R.id.record_start).performClick();
        startRequestedService(app);
        recordFor(activity, 0.5, RATE);
        stopAndWait(activity);

        File take = onlyFile(FileUtils.getRecordingsDir(activity));
        assertTrue(take.getName().endsWith(".wav"));
        assertEquals(take, activity.outputFile);
        short[] samples = readWav(take, RATE, 2);
        assertSine(samples, 2, 0, RATE, 440, 0.1 * GAIN);
        assertSine(samples, 2, 1, RATE, 440, 0.05 * GAIN);
    }

    @Test
    public void pauseKeepsTheInputOutOfTheTake() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = start();
        activity.findViewById(R.id.record_start).performClick();
        startRequestedService(app);
        recordFor(activity, 0.25, RATE);
        activity.findViewById(R.id.record_start).performClick();
        assertTrue(activity.recorder.paused);
        source.level = 0.2f;
        pause(500);
        long before = activity.recorder.bytesWritten;
        source.level = 0.1f;
        pause(300);
        assertEquals(before, activity.recorder.bytesWritten);
        activity.findViewById(R.id.record_start).performClick();
        assertFalse(activity.recorder.paused);
        recordFor(activity, 0.5, RATE);
        stopAndWait(activity);

        short[] samples = readWav(onlyFile(FileUtils.getRecordingsDir(activity)), RATE, 2);
        // Nothing of the louder input fed while paused is in the take.
        assertSine(samples, 2, 0, RATE, 440, 0.1 * GAIN);
    }

    @Test
    public void finishedTakeIsKeptUnderItsTag() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = start();
        activity.findViewById(R.id.record_start).performClick();
        startRequestedService(app);
        recordFor(activity, 0.2, RATE);
        stopAndWait(activity);
        File take = activity.outputFile;
        long length = take.length();
        assertTrue(length > 44);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText tag = findEditText(dialog.getWindow().getDecorView());
        tag.setText("voice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File kept = new File(take.getParentFile(), "voice_" + take.getName());
        assertEquals(length, kept.length());
        assertEquals("voice", PreferenceManager.getDefaultSharedPreferences(app).getString("recorder_tag", ""));
        assertNull(activity.outputFile);
        assertFalse(dialog.isShowing());
    }

    static EditText findEditText(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void withoutThePermissionNothingIsRecorded() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        RecordActivity activity = start();
        activity.findViewById(R.id.record_start).performClick();

        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(activity.recorder.recording);
        File[] files = FileUtils.getRecordingsDir(activity).listFiles();
        assertTrue(files == null || files.length == 0);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.record_permission_notgranted_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsAnMp3ThatLibsndfileReadsBack() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("recorder_format", true).commit();
        RecordActivity activity = start();
        activity.findViewById(R.id.record_start).performClick();
        startRequestedService(app);
        recordFor(activity, 1, RATE);
        stopAndWait(activity);

        File take = onlyFile(FileUtils.getRecordingsDir(activity));
        assertTrue(take.getName().endsWith(".mp3"));
        File pcm = new File(app.getCacheDir(), "readback.raw");
        int[] info = new Libsndfile().load(app, take, pcm, new AudioParams(), -1);
        assertEquals(RATE, info[0]);
        assertEquals(2, info[1]);
        assertTrue(info[3] != 0);
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(pcm.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int frames = b.remaining() / 8;
        assertTrue("frames read back: " + frames, frames > RATE / 2);
        float peakLeft = 0, peakRight = 0;
        for (int f = 0; f < frames; f++) {
            peakLeft = Math.max(peakLeft, Math.abs(b.getFloat()));
            peakRight = Math.max(peakRight, Math.abs(b.getFloat()));
        }
        assertEquals(0.1 * GAIN, peakLeft, 0.1 * GAIN * 0.15);
        assertEquals(0.05 * GAIN, peakRight, 0.05 * GAIN * 0.15);
    }
}
