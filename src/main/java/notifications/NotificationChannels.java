/*
 * Creates notification channels and moves notifications onto them, and reports whether a channel
 * is blocked by checking for IMPORTANCE_NONE.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationChannels {

    public static Notification recoverWithChannel(Context context, NotificationManager manager, Notification notification, String channelId, String name) {
        // The channel is read back after creation so the importance checked is the one the system
        // holds, which the user may have lowered.
        manager.createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            // A blocked channel yields null, so callers must handle null instead of posting.
            return null;
        }
        // recoverBuilder rebuilds from the original notification, so only the channel id changes.
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setChannelId(channelId);
        return builder.build();
    }

    public static boolean isChannelEnabled(NotificationManager notificationManager, String id) {
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        // A channel that does not exist counts as enabled.
        if(channel == null) {
            return true;
        }
        return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
