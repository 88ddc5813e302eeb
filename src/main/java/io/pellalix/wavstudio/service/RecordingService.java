/*
 * Runs recording as a foreground service under its own channel, notification ID 101 and recording
 * icon; the static callback set in start is cleared when the service is destroyed. onCreate posts
 * the notification, takes a shared partial wake lock and starts a thread with an ActivityHolder
 * built from 21 and this service.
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
import unnamed.ActivityHolder;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.Preconditions2;
import androidx.appcompat.app.AppCompatActivity;

public class RecordingService extends Service {
	public static Intent serviceIntent;
	public static PowerManager.WakeLock wakeLock;
	public static Runnable callback;

	/**
	 * Takes an AppCompatActivity rather than a plain Context; the intent is kept in the static
	 * serviceIntent, and on O and later the start goes through the foreground-service helper.
	 */
	public static void start(AppCompatActivity context, Runnable onDataLoadedCallback) {
		RecordingService.callback = onDataLoadedCallback;
		serviceIntent = new Intent(context, RecordingService.class);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationHelper.startForegroundService(context, serviceIntent);
		} else {
			context.startService(serviceIntent);
		}
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		String notificationChannel;
		// The recording channel is created on first use only; when it already exists, when the
		// notification manager is unavailable, or when the device predates O, the fixed ID is
		// used.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			if(nm != null && NotificationHelper.getRecordingChannel(nm) == null){
				ChannelInitializer.init();
				NotificationChannel channel = NotificationHelper.createRecordingChannel(getString(R.string.recording_status));
				channel.setDescription(getString(R.string.app_name));
				nm.createNotificationChannel(channel);
				notificationChannel = channel.getId();
			} else {
				notificationChannel = "io.pellalix.wavstudio.notification.RECORDING_FOREGROUND";
			}
		} else {
			notificationChannel = "io.pellalix.wavstudio.notification.RECORDING_FOREGROUND";
		}
		NotificationBuilder builder = new NotificationBuilder(this, notificationChannel);
		builder.notification.icon = R.drawable.ic_notification_recording;
		builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.title_recording_service));
		startForeground(101, builder.build());

		if(wakeLock == null){
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(powerManager != null){
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, RecordingService.class.toString());
			}
		}
		// The lock is acquired only if not already held, so a second onCreate does not add another
		// hold.
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}

		Preconditions2.newThread(
				new ActivityHolder(21, this)
		).start();
	}

	@Override
	public final void onDestroy() {
		// Releasing only a held lock avoids the exception that release throws on a lock that is
		// not held.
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
