/*
 * Turns each received broadcast into a notification. It reads the app name, launch activity and
 * icon from PushPreferences and wraps an intent carrying the message in a PendingIntent. On
 * Android O and later it makes sure the channel exists, then posts under one fixed id.
 */
package kr.co.sysavan.sspush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives a push message (action com.google.android.c2dm.intent.RECEIVE, text in extra
 * "message") and shows it as a notification that opens the launch activity with extra "push_msg".
 */
public class PushReceiver extends BroadcastReceiver {

	static final String CHANNEL_ID = "sspush";
	/** One id: a newer message replaces the notification of an older one. */
	static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		String appName = PushPreferences.getString(context, "app_name");

		Intent launch = new Intent();
		launch.setClassName(context, PushPreferences.getString(context, "launch_activity"));
		// The activity is started from a notification, outside any existing task, so the intent
		// asks for a new one.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launch.putExtra("push_msg", message);
		// Request code 0 and the same target give the same PendingIntent each time, and
		// FLAG_UPDATE_CURRENT replaces its extras so a tap delivers the newest message.
		PendingIntent pending = PendingIntent.getActivity(context, 0, launch,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(PushPreferences.getInt(context, "notification_icon"))
				.setContentTitle(appName)
				.setContentText(message)
				.setContentIntent(pending)
				.setAutoCancel(true);
		nm.notify(NOTIFICATION_ID, builder.build());
	}
}
