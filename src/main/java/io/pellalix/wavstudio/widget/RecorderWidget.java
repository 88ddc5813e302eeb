/*
 * Drives a home-screen recorder widget: updateWidget redraws the whole widget from the shared
 * AudioState flags, drawing the time as a bitmap in a custom font and switching the record, stop,
 * play and indicator views. Taps come back to onReceive as broadcasts with four custom actions,
 * which start or stop recording or playback and then redraw. The label paint and the four pending
 * intents are static and are built on the first updateWidget call after the initialized flag is
 * cleared, which onUpdate does.
 */
package io.pellalix.wavstudio.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.res.ResourcesCompat;

import io.pellalix.wavstudio.R;
import io.pellalix.wavstudio.activities.WidgetActivity;
import io.pellalix.wavstudio.service.WidgetPlaybackService;

import java.util.Locale;

import unnamed.ActionRunnable;
import unnamed.ActivityCoordinator;
import unnamed.AudioState;
import unnamed.DensityUtil;
import unnamed.ErrorLogger;
import unnamed.NotificationHelper;
import unnamed.PlaybackCommand;
import unnamed.TaskRunner;

/**
 * Implementation of App Widget functionality.
 */
public class RecorderWidget extends AppWidgetProvider {
    /**
     * Shared by every redraw; the bounds of a single zero, kept in labelBounds, set the height of
     * the time bitmap.
     */
    public static final Paint labelPaint = new Paint();
    public static final Rect labelBounds = new Rect();
    /**
     * Guards the one-time setup in updateWidget; while false, the paint and pending intents are
     * rebuilt.
     */
    public static boolean initialized = false;
    /**
     * The recording indicator shows only when both this and AudioState.recording are true;
     * STOP_RECORD clears it.
     */
    public static boolean timerVisible = false;
    public static PendingIntent recordIntent;
    public static PendingIntent stopRecordIntent;
    public static PendingIntent playIntent;
    public static PendingIntent stopPlayIntent;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All four broadcasts use request code 0 and differ only by action, which keeps them distinct
     * pending intents; FLAG_IMMUTABLE meets the rule on newer Android versions that every pending
     * intent declare its mutability.
     */
    public static PendingIntent createBroadcast(final Context context, final String action) {
        Intent intent = new Intent(context, RecorderWidget.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Opens WidgetActivity in a new task, because a broadcast context has no task of its own,
     * passing the code under the WIDGET_ERROR extra; a failed launch is only logged.
     */
    public static void showError(Context ctx, int code) {
        try {
            Intent permissionIntent = new Intent(ctx, WidgetActivity.class);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionIntent.putExtra("WIDGET_ERROR", code);
            ctx.startActivity(permissionIntent);
        } catch (Exception e) {
            ErrorLogger.log(e, "0823iy76sh");
        }
    }

    public static void updateWidget(final Context context) {
        if (!initialized) { // Initialize the label paint and all widget pending intents
            final Rect bounds = labelBounds;
            final Paint paint = labelPaint;
            final Typeface tf = ResourcesCompat.getFont(context, R.font.digital);
            paint.setAntiAlias(true);
            paint.setTypeface(tf);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(DensityUtil.dpToPx(46.0f));
            paint.setTextAlign(Paint.Align.LEFT);
            // The bounds of one zero give the digit height that sizes the bitmap and places the
            // text baseline.
            paint.getTextBounds("0", 0, 1, bounds);

            recordIntent = createBroadcast(context, "io.pellalix.wavstudio.widget.recorder.RECORD");
            stopRecordIntent = createBroadcast(context, "io.pellalix.wavstudio.widget.recorder.STOP_RECORD");
            playIntent = createBroadcast(context, "io.pellalix.wavstudio.widget.recorder.PLAY");
            stopPlayIntent = createBroadcast(context, "io.pellalix.wavstudio.widget.recorder.STOP_PLAY");
            initialized = true;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // A fresh RemoteViews replaces the widget's whole state, so every click target and
        // visibility is set again on each call.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.recorder_widget);
        ComponentName thisWidget = new ComponentName(context, RecorderWidget.class);
        views.setOnClickPendingIntent(R.id.widget_imgRecord, recordIntent);
        views.setOnClickPendingIntent(R.id.widget_imgPlay, playIntent);
        views.setOnClickPendingIntent(R.id.widget_imgRecordStop, stopRecordIntent);
        views.setOnClickPendingIntent(R.id.widget_imgPlayStop, stopPlayIntent);

        //set the elapsed time
        String text;
        // Without a recording the label reads 00:00; otherwise it shows the recorded length, or
        // the player position while playing, and 0 when the playing flag is set but the player is
        // missing or stopped.
        if (!AudioState.hasRecording()) {
            text = "00:00";
        } else {
            float runtime = AudioState.elapsedSeconds;

            // If we're playing, use that value
            if (AudioState.playing) {
                MediaPlayer mp = AudioState.player;
                if (mp != null && mp.isPlaying()) {
                    runtime = mp.getCurrentPosition() / 1000f;
                } else {
                    runtime = 0;
                }
            }
            // The cast truncates before dividing: 125.7 s becomes 125, so mins 2 and secs 5, shown
            // as 02:05; Locale.US keeps the digits ASCII.
            int mins = (int) runtime / 60;
            int secs = (int) runtime % 60;
            text = String.format(Locale.US, "%02d:%02d", mins, secs);
        }

        Paint paint = labelPaint;
        // The width is the measured text width rounded to the nearest pixel and the height is the
        // digit height plus 2; the baseline sits at the digit height, so the digits fill the
        // bitmap from the top.
        Bitmap timeBMA = Bitmap.createBitmap((int) (paint.measureText(text) + 0.5f),
            labelBounds.height() + 2,
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(timeBMA);
        canvas.drawText(text, 0, labelBounds.height(), paint);
        views.setImageViewBitmap(R.id.widget_imgTime, timeBMA);

        // Change the visibility on the button
        if (AudioState.recording) {
            views.setViewVisibility(R.id.widget_imgRecord, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_imgRecordStop, View.VISIBLE);
            views.setImageViewResource(R.id.widget_btnBackground, R.drawable.recorder_stopped);
        } else {
            views.setViewVisibility(R.id.widget_imgRecord, View.VISIBLE);
            views.setViewVisibility(R.id.widget_imgRecordStop, View.INVISIBLE);
            views.setImageViewResource(R.id.widget_btnBackground, R.drawable.recorder_playing);
        }

        if (AudioState.playing) {
            views.setViewVisibility(R.id.widget_imgPlay, View.INVISIBLE);
            views.setViewVisibility(R.id.widget_imgPlayStop, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_imgPlay, View.VISIBLE);
            views.setViewVisibility(R.id.widget_imgPlayStop, View.INVISIBLE);
        }

        // This runs after the block above, so the play button ends up visible only when a
        // recording exists and nothing is playing.
        if (AudioState.hasRecording() && !AudioState.playing) {
            views.setViewVisibility(R.id.widget_imgPlay, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_imgPlay, View.INVISIBLE);
        }

        if (!AudioState.recording || !timerVisible) {
            views.setViewVisibility(R.id.widget_imgRecording, View.INVISIBLE);
        } else {
            views.setViewVisibility(R.id.widget_imgRecording, View.VISIBLE);
        }

        // Updating by component name pushes these views to every placed instance of this widget.
        appWidgetManager.updateAppWidget(thisWidget, views);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                                int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager,
            appWidgetId, newOptions);

        updateWidget(context);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Stop anything we're doing
        AudioState.stopRecording();
        AudioState.stopPlayback();
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);

        final String action = intent.getAction();
        // RECORD hands off to ActivityCoordinator with an ActionRunnable and a PlaybackCommand; no
        // recording is started directly here.
        if (action.equalsIgnoreCase("io.pellalix.wavstudio.widget.recorder.RECORD")) {
            System.out.println("test");
            final ActionRunnable r = new ActionRunnable(this, context, 20, false);
            final PlaybackCommand init = new PlaybackCommand(context, 3);
            new ActivityCoordinator(context, null).startPurchaseFlow(1, r, init, null);
        } else if (action.equalsIgnoreCase("io.pellalix.wavstudio.widget.recorder.PLAY")) {
            // PLAY stops with error 0 when permissions are missing and ignores taps while playing
            // or recording.
            if (!AudioState.hasPermissions(context)) {
                showError(context, 0);
                return;
            }
            if (AudioState.playing || AudioState.recording) {
                return;
            }

            final Context appContext = context.getApplicationContext();
            // Validate the current AudioState, then try and start the play service
            if (!AudioState.playing && !AudioState.recording && AudioState.hasRecording()) {
                // The playing flag is set before the service starts, so a second tap returns at
                // the check above. The service reads its callback and intent from static fields,
                // so they are assigned first; from API 26 a background app must start it as a
                // foreground service.
                AudioState.playing = true;
                WidgetPlaybackService.callback = new PlaybackCommand(appContext, 2);
                WidgetPlaybackService.serviceIntent = new Intent(appContext, WidgetPlaybackService.class);
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationHelper.startForegroundService(appContext, WidgetPlaybackService.serviceIntent);
                } else {
                    appContext.startService(WidgetPlaybackService.serviceIntent);
                }
            }

            // Posted even when playback was not started, for example when no recording exists.
            final Runnable r = new TaskRunner(this, context, 23, false);
            // Continue on the main thread
            handler.post(r);
        } else if (action.equalsIgnoreCase("io.pellalix.wavstudio.widget.recorder.STOP_RECORD")) {
            AudioState.stopRecording();
            timerVisible = false;
            updateWidget(context);
        } else if (action.equalsIgnoreCase("io.pellalix.wavstudio.widget.recorder.STOP_PLAY")) {
            AudioState.stopPlayback();
            updateWidget(context);
        } else if (action.equalsIgnoreCase("android.appwidget.action.APPWIDGET_UPDATE")) {
            updateWidget(context);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
                               int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        //Reset the initialized flag
        initialized = false;
        updateWidget(context);
    }
}
