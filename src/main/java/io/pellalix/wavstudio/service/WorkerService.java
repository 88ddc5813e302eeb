/*
 * Foreground service for background work: start stores a Runnable callback and launches the
 * service, and onCreate builds the worker notification, goes foreground, takes a static partial
 * wake lock and starts a thread running ServiceRunnable(4, this). Notification building sits in
 * createNotification, which both foreground paths in onCreate share. onDestroy releases the lock
 * and clears the callback.
 */
package io.pellalix.wavstudio.service;

import android.app.Notification;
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
import unnamed.PlatformCompat;
import unnamed.Preconditions2;
import unnamed.ServiceRunnable;

public class WorkerService extends Service {
	public static Runnable callback;
	public static PowerManager.WakeLock wakeLock;
	public static Intent serviceIntent;

	public static void start(Context context, Runnable onDataLoadedCallback) {
		WorkerService.callback = onDataLoadedCallback;
		serviceIntent = new Intent(context, WorkerService.class);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationHelper.startForegroundService(context, serviceIntent);
		} else {
			context.startService(serviceIntent);
		}
	}

	@Override
	public final IBinder onBind(final Intent intent) {
		return null;
	}

	/**
	 * Builds from the service argument rather than this, except for the channel name, which is
	 * read with this instance's getString; onCreate passes itself, so both are the same object.
	 */
	public final Notification createNotification(WorkerService service) {
		String notificationChannel;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationManager nm = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
			if(nm != null && NotificationHelper.getWorkerChannel(nm) == null){
				ChannelInitializer.init();
				NotificationChannel channel = NotificationHelper.createWorkerChannel(getString(R.string.notification_worker));
				channel.setDescription(service.getString(R.string.app_name));
				nm.createNotificationChannel(channel);
				notificationChannel = channel.getId();
			} else {
				notificationChannel = "io.pellalix.wavstudio.notification.WORKER_FOREGROUND";
			}
		} else {
			notificationChannel = "io.pellalix.wavstudio.notification.WORKER_FOREGROUND";
		}
		NotificationBuilder builder = new NotificationBuilder(service, notificationChannel);
		builder.notification.icon = R.drawable.ic_notification_worker;
		builder.contentTitle = NotificationBuilder.limitLength(service.getString(R.string.app_name));
		return builder.build();
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// From API 34 the foreground start goes through PlatformCompat.startForegroundCompat;
		// older versions call startForeground directly with ID 104.
		if(Build.VERSION.SDK_INT >= 34){
			PlatformCompat.startForegroundCompat(this, createNotification(this));
		} else {
			startForeground(104, createNotification(this));
		}

		// The static lock is created on the first onCreate only and reused afterwards, and it is
		// acquired only while not held.
		if(wakeLock == null){
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(powerManager != null){
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WorkerService.class.toString());
			}
		}
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}

		Preconditions2.newThread(
				new ServiceRunnable(4, this)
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
		// Returns START_NOT_STICKY without reading the intent, so repeated start requests change
		// nothing here.
		return START_NOT_STICKY;
	}
}
