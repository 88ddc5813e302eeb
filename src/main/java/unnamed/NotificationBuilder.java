package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

/**
 * The services' notification: the caller sets notification.icon and contentTitle, build() makes
 * the Notification on the given channel (channels from O on).
 */
public final class NotificationBuilder {
    /** Longest title kept; longer text is cut. */
    private static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? CompatHelper.createNotificationBuilder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setOngoing(true);
        return builder.build();
    }
}
