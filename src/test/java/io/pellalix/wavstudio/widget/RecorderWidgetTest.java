package io.pellalix.wavstudio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.WidgetActivity;
import io.pellalix.wavstudio.service.WidgetPlaybackService;
import io.pellalix.wavstudio.service.WidgetRecordingService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AudioState;
import unnamed.FileUtils;
import unnamed.PurchaseManager;
import unnamed.ResponseCallback;

/** The home-screen widget, driven through its broadcasts as the launcher sends them. */
@RunWith(RobolectricTestRunner.class)
public class RecorderWidgetTest {
    static final String ACTION = "io.pellalix.wavstudio.widget.recorder.";

    Application app;
    AppWidgetManager manager;
    int widget;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        widget = shadowOf(manager).createWidget(RecorderWidget.class, R.layout.recorder_widget);
        // A constant 16-bit stereo input of 1/4 full scale, paced in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                ByteBuffer b = ByteBuffer.wrap(buffer, offset, size).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i + 1 < size; i += 2)
                    b.putShort((short) 8192);
                pause(Math.max(1, size / 4 * 1000L / 44100));
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        AudioState.stopRecording();
        AudioState.stopPlayback();
        ResponseCallback.ownedPurchases.clear();
        // A purchase leaves the in-process pro flag set, as in the app; each test starts unpaid.
        PurchaseManager.sFlags.flags = 0;
        ShadowAudioRecord.clearSource();
    }

    static void setPaid() throws JSONException {
        ResponseCallback.ownedPurchases.add(new Purchase(
                "{\"orderId\":\"GPA.0000-0000-0000-00000\",\"productId\":\"wavstudio_pro_upgrade\",\"purchaseState\":0}"));
    }

    void send(String action) {
        app.sendBroadcast(new Intent(app, RecorderWidget.class).setAction(ACTION + action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real time: Robolectric's SystemClock.sleep only moves its own clock. */
    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    int visibility(int id) {
        return shadowOf(manager).getViewFor(widget).findViewById(id).getVisibility();
    }

    Intent nextServiceOf(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null)
            if (intent.getComponent().getClassName().equals(service.getName()))
                return intent;
        return null;
    }

    File[] takes() {
        File[] files = FileUtils.getRecordingsDir(app).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void updateDrawsTheStoppedState() {
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, RecorderWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.widget_imgRecord));
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgRecordStop));
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgPlay));
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgPlayStop));
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgRecording));
        ImageView time = shadowOf(manager).getViewFor(widget).findViewById(R.id.widget_imgTime);
        assertTrue(((BitmapDrawable) time.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void recordUnpaidRecordsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        send("RECORD");
        // The purchase check answers on the main thread after a background query.
        for (int i = 0; i < 50; i++) {
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure path of the purchase check ran: it tells the user an upgrade is needed.
        assertEquals(app.getString(R.string.widget_upgrade_required), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(nextServiceOf(WidgetRecordingService.class));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AudioState.recording);
        assertEquals(0, takes().length);
        assertEquals(View.VISIBLE, visibility(R.id.widget_imgRecord));
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgRecordStop));
    }

    @Test
    public void recordWhenPaidRecordsUntilStopThenPlays() throws Exception {
        setPaid();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        send("RECORD");
        waitFor("the recording service was started", () -> AudioState.recording);
        Intent service = nextServiceOf(WidgetRecordingService.class);
        assertNotNull(service);
        Robolectric.buildService(WidgetRecordingService.class, service).create();
        waitFor("recording runs", () -> AudioState.elapsedSeconds > 0.2f);
        assertEquals(View.INVISIBLE, visibility(R.id.widget_imgRecord));
        assertEquals(View.VISIBLE, visibility(R.id.widget_imgRecordStop));

        send("STOP_RECORD");
        waitFor("the take was finished", AudioState::hasRecording);
        File take = AudioState.lastRecording;
        byte[] wav = Files.readAllBytes(take.toPath());
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(wav.length - 44, b.getInt(40));
        assertTrue("recorded data: " + wav.length, wav.length > 44 + 8820);
        assertEquals(8192, b.getShort(44 + (wav.length - 44) / 4 * 2));
        waitFor("the widget shows a take to play", () -> visibility(R.id.widget_imgPlay) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(R.id.widget_imgRecord));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        send("PLAY");
        assertTrue(AudioState.playing);
        Intent playback = nextServiceOf(WidgetPlaybackService.class);
        assertNotNull(playback);
        Robolectric.buildService(WidgetPlaybackService.class, playback).create();
        waitFor("playback runs", () -> AudioState.player != null);
        assertEquals(View.VISIBLE, visibility(R.id.widget_imgPlayStop));

        send("STOP_PLAY");
        waitFor("playback ended", () -> AudioState.player == null);
        assertFalse(AudioState.playing);
    }

    @Test
    public void recordWithoutThePermissionOpensTheErrorScreen() throws JSONException {
        setPaid();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        send("RECORD");
        waitFor("an activity was opened", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("WIDGET_ERROR", -1));
        assertFalse(AudioState.recording);
        assertNull(nextServiceOf(WidgetRecordingService.class));
        assertEquals(0, takes().length);
    }
}
