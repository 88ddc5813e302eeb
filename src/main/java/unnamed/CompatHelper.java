/*
 * Thin static wrappers that forward to Android notification, broadcast-receiver, menu-item, icon,
 * scroll and service APIs, so callers can reach them through one class. Each method makes exactly
 * one platform call, passing its arguments through or adding a fixed constant, and no state is
 * kept between calls.
 */
package unnamed;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;

public abstract class CompatHelper {
		public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
				return (new Notification.Builder(context, channelId));
		}

		public static void clearSettingsText(Notification.Builder builder) {
				builder.setSettingsText(null);
		}

		public static void clearShortcutId(Notification.Builder builder) {
				builder.setShortcutId(null);
		}

		public static void clearTimeoutAfter(Notification.Builder builder) {
				// A timeout of 0 ms means the notification is not cancelled after a delay.
				builder.setTimeoutAfter(0L);
		}

		public static Icon createAdaptiveIcon(Bitmap bitmap) {
				return (Icon.createWithAdaptiveBitmap(bitmap));
		}

		public static Intent registerNotExportedReceiver(Context context, BroadcastReceiver
				receiver, IntentFilter intentFilter) {
				// Flag 4 is Context.RECEIVER_NOT_EXPORTED, so only this app can deliver the
				// broadcast; the null scheduler runs onReceive on the main thread.
				return (context.registerReceiver(receiver, intentFilter, null, null, 4));
		}

		public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver,
				IntentFilter intentFilter) {
				// Flag 2 is Context.RECEIVER_EXPORTED: the USB permission broadcast comes from the system.
				return (context.registerReceiver(receiver, intentFilter, null, null, 2));
		}

		public static void setAlphabeticShortcutCompat(MenuItem item, char shortcutChar, int modifiers) {
				item.setAlphabeticShortcut(shortcutChar, modifiers);
		}

		public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
				// The scaled factors convert a scroll-axis value from a generic motion event into
				// pixels for this display.
				return (viewConfiguration.getScaledHorizontalScrollFactor());
		}

		public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
				return (viewConfiguration.getScaledVerticalScrollFactor());
		}

		public static void setBadgeIconTypeNone(Notification.Builder builder) {
				// 0 is Notification.BADGE_ICON_NONE, so no badge icon is shown for this
				// notification.
				builder.setBadgeIconType(0);
		}

		public static void setContentDescriptionCompat(MenuItem item, CharSequence description) {
				item.setContentDescription(description);
		}

		public static void setGroupAlertBehaviorDefault(Notification.Builder builder) {
				// 0 is Notification.GROUP_ALERT_ALL, so both the group summary and its children
				// may alert.
				builder.setGroupAlertBehavior(0);
		}

		public static void setIconTintListCompat(MenuItem item, ColorStateList iconTintList) {
				item.setIconTintList(iconTintList);
		}

		public static void setIconTintModeCompat(MenuItem item, PorterDuff.Mode iconTintMode) {
				item.setIconTintMode(iconTintMode);
		}

		public static void setNumericShortcutCompat(MenuItem item, char shortcutChar, int modifiers) {
				item.setNumericShortcut(shortcutChar, modifiers);
		}

		public static void setTooltipTextCompat(MenuItem item, CharSequence tooltip) {
				item.setTooltipText(tooltip);
		}

		public static void startForegroundServiceCompat(Context context, Intent intent) {
				// The started service must call startForeground soon afterwards, or the system
				// stops it and reports an error.
				context.startForegroundService(intent);
		}
}
