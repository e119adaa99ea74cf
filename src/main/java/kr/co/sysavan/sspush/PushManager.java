/*
 * Stores what a notification shows and opens in PushPreferences. PushReceiver reads these values
 * again for each arriving message, so a change applies from the next notification on. register
 * saves the ids and starts SSPush_GCM's background token fetch.
 */
package kr.co.sysavan.sspush;

import android.content.Context;

/**
 * The app's entry point to push: what a notification shows and opens, and registration.
 */
public class PushManager {

	/** The activity (class name) a tapped notification opens. */
	public static void setLaunchActivity(Context context, String className) {
		PushPreferences.putString(context, "launch_activity", className);
	}

	/** The notification title. */
	public static void setAppName(Context context, String appName) {
		PushPreferences.putString(context, "app_name", appName);
	}

	/** The notification's small icon (a drawable id). */
	public static void setNotificationIcon(Context context, int drawableId) {
		PushPreferences.putInt(context, "notification_icon", drawableId);
	}

	/** Stores the sender and app ids and fetches the push token in the background. */
	public static void register(Context context, String senderId, String appId) {
		// The ids are written before the task starts because the registration reads the sender id
		// from preferences.
		PushPreferences.putString(context, "sender_id", senderId);
		PushPreferences.putString(context, "app_id", appId);
		SSPush_GCM.getInstance().register(context);
	}
}
