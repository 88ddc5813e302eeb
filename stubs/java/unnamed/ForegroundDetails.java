package unnamed;

import android.app.Notification;

/** Stand-in for WorkManager ForegroundInfo (notification id and notification) */
public class ForegroundDetails {
    public int notificationId;
    public Notification notification;
}
