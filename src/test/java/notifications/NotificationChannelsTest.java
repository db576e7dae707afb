/*
 * Checks NotificationChannels under Robolectric. recoverWithChannel rebuilds a notification made
 * for channel old onto gifts and keeps its title. isChannelEnabled is true for gifts at first and
 * false once its importance is IMPORTANCE_NONE, and recovery then returns null.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    @Test
    public void movesANotificationOntoAnEnabledChannelOnly() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(context, "old")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Gift").build();

        // No gifts channel has been created yet at this point, and it still counts as enabled.
        assertTrue(NotificationChannels.isChannelEnabled(manager, "gifts"));
        Notification moved = NotificationChannels.recoverWithChannel(context, manager, notification, "gifts", "Gifts");
        assertEquals("gifts", moved.getChannelId());
        assertEquals("Gift", moved.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        manager.notify(1, moved);
        // NotificationQuery.activeNotifications must see the one notification just posted.
        assertEquals(1, NotificationQuery.activeNotifications(manager).length);

        // The channel is read back here, so the calls above must have created it.
        NotificationChannel channel = manager.getNotificationChannel("gifts");
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        manager.createNotificationChannel(channel);
        assertFalse(NotificationChannels.isChannelEnabled(manager, "gifts"));
        assertNull(NotificationChannels.recoverWithChannel(context, manager, notification, "gifts", "Gifts"));
    }
}
