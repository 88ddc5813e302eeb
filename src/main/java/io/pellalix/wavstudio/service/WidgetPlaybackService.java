/*
 * A foreground playback service that, unlike the other services, defines no static start method;
 * its static PlaybackCommand callback is cleared on destroy. onCreate posts notification 102 on
 * the widget playback channel, holds a partial wake lock and starts a thread running
 * ServiceRunnable(1, this).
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

public class WidgetPlaybackService extends Service {
	public static PowerManager.WakeLock wakeLock;
	public static PlaybackCommand callback;
	public static Intent serviceIntent;

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		String notificationChannel;
		// Channel lookup and creation need the O channel API; older devices and the
		// already-registered case both fall back to the fixed widget playback ID.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			if(nm != null && NotificationHelper.getWidgetPlaybackChannel(nm) == null){
				ChannelInitializer.init();
				NotificationChannel channel = NotificationHelper.createWidgetPlaybackChannel(getString(R.string.widget_playback_status));
				channel.setDescription(getString(R.string.app_name));
				nm.createNotificationChannel(channel);
				notificationChannel = channel.getId();
			} else {
				notificationChannel = "io.pellalix.wavstudio.notification.WIDGET_PLAYBACK_FOREGROUND";
			}
		} else {
			notificationChannel = "io.pellalix.wavstudio.notification.WIDGET_PLAYBACK_FOREGROUND";
		}
		NotificationBuilder builder = new NotificationBuilder(this, notificationChannel);
		builder.notification.icon = R.drawable.ic_notification;
		builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.title_playback_active));
		startForeground(102, builder.build());

		// The partial wake lock keeps the CPU running with the screen off; it is static, so one
		// lock is reused across service instances.
		if(wakeLock == null){
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if(powerManager != null){
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WidgetPlaybackService.class.toString());
			}
		}
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}

		Preconditions2.newThread(
				new ServiceRunnable(1, this)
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
		// The service is not restarted automatically if the system kills it.
		return START_NOT_STICKY;
	}
}
