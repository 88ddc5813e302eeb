package io.pellalix.wavstudio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MicSource;

/** RecordActivity's settings popup (R4), the visual toggle and Back while recording (R5). */
@RunWith(RobolectricTestRunner.class)
public class RecorderScreenTest {
    Application app;
    SharedPreferences prefs;
    RecordActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    @Test
    public void settingsPopupStoresGainRouteAndDriver() {
        activity.findViewById(R.id.record_settings).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        SeekBar gain = dialog.findViewById(R.id.record_gain);
        assertEquals(512, gain.getProgress());
        gain.setProgress(768);
        assertEquals("12.0dB", ((TextView) dialog.findViewById(R.id.record_gain_db)).getText().toString());
        assertEquals(Math.pow(10, 12 / 20.0), activity.recorder.gain, 0.01);
        assertEquals(0.75f, prefs.getFloat("mic_gain", 0), 1e-6);

        Spinner route = dialog.findViewById(R.id.audio_input);
        for (int i = 0; i < route.getCount(); i++)
            if (MicSource.CAMCORDER.label.equals(route.getItemAtPosition(i)))
                route.setSelection(i);
        Spinner driver = dialog.findViewById(R.id.usb_drivers);
        driver.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MicSource.CAMCORDER.label, prefs.getString("mic_source", ""));
        assertEquals(0, app.getSharedPreferences("prefs_usb_driver", 0).getInt("usb_driver", -1));
        dialog.dismiss();
    }

    @Test
    public void visualToggleCyclesTheRecordersView() {
        assertSame(activity.visualizerView0, activity.recorder.visualizer);
        activity.findViewById(R.id.container_fast).performClick();
        assertEquals(1, prefs.getInt("recorder_visual", 0));
        assertSame(activity.visualizerView1, activity.recorder.visualizer);
        activity.findViewById(R.id.container_heavy).performClick();
        assertSame(activity.visualizerView2, activity.recorder.visualizer);
        activity.findViewById(R.id.container_slow).performClick();
        assertEquals(0, prefs.getInt("recorder_visual", -1));
        assertSame(activity.visualizerView0, activity.recorder.visualizer);
    }

    @Test
    public void backWhileRecordingAsksBeforeLeaving() {
        activity.recorder.recording = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.recorder.recording);
        assertTrue(activity.isFinishing());
    }
}
