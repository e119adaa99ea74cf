/*
 * Reads and sets one boolean in a private preferences file. A missing value counts as not checked,
 * so a fresh install needs the preparation.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in the preferences whether the first-launch preparation has been done.
 */
class LaunchChecker {
    private static final String PREFS = "launch";
    private static final String KEY_CHECKED = "checked";

    static boolean needsCheck(Context context) {
        return !prefs(context).getBoolean(KEY_CHECKED, false);
    }

    static void setChecked(Context context) {
        // commit writes synchronously; StartupPreparer calls this on its background thread.
        prefs(context).edit().putBoolean(KEY_CHECKED, true).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
