/*
 * Returns the notifications this app is currently showing, as a Parcelable array.
 */
package notifications;

import android.app.NotificationManager;
import android.os.Parcelable;

public class NotificationQuery {
    public static Parcelable[] activeNotifications(NotificationManager notificationManager) {
        return notificationManager.getActiveNotifications();
    }
}
