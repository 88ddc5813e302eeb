/*
 * Runs playback as a foreground service: start records a callback and launches it, onCreate posts
 * a notification, holds a partial wake lock and starts a worker thread, and onDestroy releases the
 * lock and clears the callback. The callback, wake lock and intent are static, so they are shared
 * across instances and outlive any single one.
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
import unnamed.ActivityHolder;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.Preconditions2;
import unnamed.ChannelInitializer;

public class PlaybackService extends Service {
	public static Runnable callback;
	public static PowerManager.WakeLock wakeLock;
	public static Intent serviceIntent;

	/**
	 * On Android O and later the start goes through NotificationHelper.startForegroundService,
	 * since the service promotes itself with startForeground in onCreate.
	 */
	public static void start(Context context, Runnable onDataLoadedCallback) {
		PlaybackService.callback = onDataLoadedCallback;
		serviceIntent = new Intent(context, PlaybackService.class);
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
		// A new channel is registered only when none exists yet; otherwise, and below O where
		// channels do not exist, the fixed ID is used.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			if(nm != null && NotificationHelper.getPlaybackChannel(nm) == null){
				ChannelInitializer.init();
				NotificationChannel channel = NotificationHelper.createPlaybackChannel(getString(R.string.playback_status));
				channel.setDescription(getString(R.string.app_name));
				nm.createNotificationChannel(channel);
				notificationChannel = channel.getId();
			} else {
				notificationChannel = "io.pellalix.wavstudio.notification.PLAYBACK_FOREGROUND";
			}
		} else {
			notificationChannel = "io.pellalix.wavstudio.notification.PLAYBACK_FOREGROUND";
		}
		NotificationBuilder builder = new NotificationBuilder(this, notificationChannel);
		builder.notification.icon = R.drawable.ic_notification;
		builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.title_playback_active));
		startForeground(100, builder.build());

		// The wake lock is created once and reused by later instances; acquiring only when it is
		// not held avoids stacking holds on the reference-counted lock.
		if(wakeLock == null){
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(powerManager != null){
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlaybackService.class.toString());
			}
		}
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}

		Preconditions2.newThread(
				new ActivityHolder(20, this)
		).start();
	}

	@Override
	public final void onDestroy() {
		if(wakeLock != null && wakeLock.isHeld()){
			wakeLock.release();
		}
		callback = null;
		super.onDestroy();
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		// START_NOT_STICKY keeps the system from recreating the service after it is killed.
		return START_NOT_STICKY;
	}
}
