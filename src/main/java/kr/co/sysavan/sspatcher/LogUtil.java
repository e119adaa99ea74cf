/*
 * Wraps android.util.Log behind one mutable static switch; while enabled is false, every call
 * prints nothing, errors included.
 */
package kr.co.sysavan.sspatcher;

import android.util.Log;

/** android.util.Log, silent unless enabled. */
public class LogUtil {
    /**
     * Public, so any code can change it at any time.
     */
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled) Log.e(tag, msg, t);
    }
}
