/*
 * Keeps one lazily made instance whose register starts RegisterGcmTask on the shared executor. The
 * task stores the token and dirty flag, then calls onRegistered, which only logs them.
 */
package kr.co.sysavan.sspush;

import android.content.Context;

import kr.co.sysavan.sspatcher.ExecutorProvider;
import kr.co.sysavan.sspatcher.LogUtil;

/**
 * Registers this install for push messages: RegisterGcmTask fetches and stores the token in the
 * background, then calls onRegistered.
 */
public class SSPush_GCM {

	static final String TAG = "SSPush_GCM";

	private static SSPush_GCM instance;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized SSPush_GCM getInstance() {
		if (instance == null)
			instance = new SSPush_GCM();
		return instance;
	}

	/** Starts the registration; the sender id must already be in PushPreferences. */
	void register(Context context) {
		// The application context is handed on because the task outlives the caller, for example
		// an activity that finishes in the meantime.
		new RegisterGcmTask(this, context.getApplicationContext())
				.executeOnExecutor(ExecutorProvider.getExecutor());
	}

	/**
	 * Called on the task's thread once the token and dirty flag are stored. There is no push
	 * server to hand the token to, so "dirty" (token changed since it was last handed on) stays set.
	 */
	void onRegistered(Context context) {
		LogUtil.log(TAG, "registered, token=" + PushPreferences.getString(context, "device_token")
				+ ", dirty=" + PushPreferences.getBoolean(context, "dirty"));
	}
}
