/*
 * Every accessor opens the same private preferences file, and getters fall back to null, false or
 * 0 when a key is unset. Each put commits synchronously, so the next read sees the new value.
 */
package kr.co.sysavan.sspush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push library's settings and registration state, kept in one SharedPreferences file.
 */
class PushPreferences {

	static final String FILE_NAME = "sspush";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	/** Stores the value and tells whether it differs from the one stored before. */
	static boolean putString(Context context, String key, String value) {
		String old = getString(context, key);
		// The old value is read before the write because the comparison below needs it.
		prefs(context).edit().putString(key, value).commit();
		// For example, old null and new "x" gives true, old "x" and new "x" gives false, and null
		// over null gives false.
		return old == null ? value != null : !old.equals(value);
	}

	static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
