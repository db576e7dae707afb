/*
 * Runs AlarmReceiver.onReceive under Robolectric with an intent that carries a header, content and
 * id. It then reads the posted notification back through the NotificationManager shadow. The test
 * checks the channel, title and text, and that the tap PendingIntent is immutable and opens
 * AndroidLauncher with the same id.
 */
package com.zalteTor.DanhSdks.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import com.zalteTor.Launchers.AndroidLauncher;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void postsTheGiftNotificationWhoseTapOpensTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(context, AlarmReceiver.class)
                .putExtra("header", "Gift").putExtra("content", "Come back").putExtra("id", 7);
        new AlarmReceiver().onReceive(context, alarm);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id extra 7 is also the notification id, so getNotification(7) finds the notification
        // only if the receiver posts it under that id.
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("Gift", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));

        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue((tap.getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        Intent[] opened = tap.getSavedIntents();
        // getSavedIntents returns an array, and the test expects the launcher intent as its last
        // entry.
        Intent open = opened[opened.length - 1];
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("id", 0));
    }
}
