/*
 * Foreground service for widget-driven recording, mirroring the widget playback service with its
 * own channel, recording icon, notification ID 103 and a thread running ServiceRunnable(2, this).
 * A static partial wake lock is acquired in onCreate and released in onDestroy, which also clears
 * the static PlaybackCommand callback.
 */
package io.pellalix.wavstudio.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import io.pellalix.wavstudio.R;
import unnamed.ChannelInitializer;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PlaybackCommand;
import unnamed.Preconditions2;
import unnamed.ServiceRunnable;

public class WidgetRecordingService extends Service {
	public static Intent serviceIntent;
	public static PlaybackCommand callback;
	public static PowerManager.WakeLock wakeLock;

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		String notificationChannel;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The channel is created with a localized name only when the manager reports none; its
			// returned ID then names the notification channel.
			if(nm != null && NotificationHelper.getWidgetRecordingChannel(nm) == null){
				ChannelInitializer.init();
				NotificationChannel channel = NotificationHelper.createWidgetRecordingChannel(getString(R.string.widget_recording_status));
				channel.setDescription(getString(R.string.app_name));
				nm.createNotificationChannel(channel);
				notificationChannel = channel.getId();
			} else {
				notificationChannel = "io.pellalix.wavstudio.notification.WIDGET_RECORDING_FOREGROUND";
			}
		} else {
			notificationChannel = "io.pellalix.wavstudio.notification.WIDGET_RECORDING_FOREGROUND";
		}
		NotificationBuilder builder = new NotificationBuilder(this, notificationChannel);
		builder.notification.icon = R.drawable.ic_notification_recording;
		builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.title_recording_service));
		// The service goes foreground here, before the background thread starts, and ID 103 keeps
		// its notification apart from those of the other services.
		startForeground(103, builder.build());

		if(wakeLock == null){
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(powerManager != null){
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WidgetRecordingService.class.toString());
			}
		}
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}
		
		Preconditions2.newThread(
				new ServiceRunnable(2, this)
		).start();
	}

	@Override
	public final void onDestroy() {
		// The held check avoids releasing a lock that was never acquired or was already released.
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}
		callback = null;
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}
}
