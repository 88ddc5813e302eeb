package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The foreground services' start and their notification channels, one per service, created with
 * low importance (no sound) and looked up by id.
 */
public final class NotificationHelper {
    public static final String PLAYBACK_CHANNEL = "io.pellalix.wavstudio.notification.PLAYBACK_FOREGROUND";
    public static final String RECORDING_CHANNEL = "io.pellalix.wavstudio.notification.RECORDING_FOREGROUND";
    public static final String WIDGET_PLAYBACK_CHANNEL = "io.pellalix.wavstudio.notification.WIDGET_PLAYBACK_FOREGROUND";
    public static final String WIDGET_RECORDING_CHANNEL = "io.pellalix.wavstudio.notification.WIDGET_RECORDING_FOREGROUND";
    public static final String WORKER_CHANNEL = "io.pellalix.wavstudio.notification.WORKER_FOREGROUND";

    private NotificationHelper() {
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    private static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getPlaybackChannel(NotificationManager nm) {
        return nm.getNotificationChannel(PLAYBACK_CHANNEL);
    }

    public static NotificationChannel createPlaybackChannel(String name) {
        return createChannel(PLAYBACK_CHANNEL, name);
    }

    public static NotificationChannel getRecordingChannel(NotificationManager nm) {
        return nm.getNotificationChannel(RECORDING_CHANNEL);
    }

    public static NotificationChannel createRecordingChannel(String name) {
        return createChannel(RECORDING_CHANNEL, name);
    }

    public static NotificationChannel getWidgetPlaybackChannel(NotificationManager nm) {
        return nm.getNotificationChannel(WIDGET_PLAYBACK_CHANNEL);
    }

    public static NotificationChannel createWidgetPlaybackChannel(String name) {
        return createChannel(WIDGET_PLAYBACK_CHANNEL, name);
    }

    public static NotificationChannel getWidgetRecordingChannel(NotificationManager nm) {
        return nm.getNotificationChannel(WIDGET_RECORDING_CHANNEL);
    }

    public static NotificationChannel createWidgetRecordingChannel(String name) {
        return createChannel(WIDGET_RECORDING_CHANNEL, name);
    }

    public static NotificationChannel getWorkerChannel(NotificationManager nm) {
        return nm.getNotificationChannel(WORKER_CHANNEL);
    }

    public static NotificationChannel createWorkerChannel(String name) {
        return createChannel(WORKER_CHANNEL, name);
    }

    /** Registers a receiver of system broadcasts (API 33+ needs the exported flag). */
    public static void registerReceiver(Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
