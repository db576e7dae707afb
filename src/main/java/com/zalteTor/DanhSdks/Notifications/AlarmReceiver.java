/*
 * Turns an alarm broadcast into a notification: onReceive reads the "header" and "content" extras
 * and passes them, with the intent, to showNotification. That method posts a notification on
 * channel "channel-01" whose tap opens AndroidLauncher with the alarm's "id" extra. The same id
 * also serves as the notification id.
 */
package com.zalteTor.DanhSdks.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.zalteTor.Launchers.AndroidLauncher;
import com.dpig.onetfruit.R;

public class AlarmReceiver extends BroadcastReceiver
{


	public void showNotification(Context context, String headingMessage,
								 String contentMessage, Intent openIntent)
	{
		NotificationManager manager = (NotificationManager) context.getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from Android 8.0 (API 26), so the channel is created
		// only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel("channel-01", "Gift Notification", importance);
			manager.createNotificationChannel(mChannel);
		}
		Notification.Builder builder = new Notification.Builder(context, "channel-01")
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(headingMessage)
				.setAutoCancel(true)
				.setContentText(contentMessage);


		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		Intent launchIntent = new Intent(context, AndroidLauncher.class);
		launchIntent.putExtra("id", openIntent.getIntExtra("id", 0));
		// With CLEAR_TOP and SINGLE_TOP, an AndroidLauncher already in the task has the activities
		// above it cleared and receives the intent in onNewIntent instead of being recreated.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		stackBuilder.addNextIntent(launchIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT means all alarms share one PendingIntent. Its
		// "id" extra is replaced by the latest alarm's id. Android 12 and later require
		// FLAG_IMMUTABLE or FLAG_MUTABLE.
		PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setContentIntent(pendingIntent);
		// An alarm without "id" uses 0, and alarms that share an id replace each other's
		// notification.
		manager.notify(openIntent.getIntExtra("id", 0), builder.build());


	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("TEST", "TEST");
		// Missing extras give null, which leaves the notification without a title or text.
		String message = intent.getStringExtra("header");
		String content = intent.getStringExtra("content");
		showNotification(context, message, content, intent);

	}
}
