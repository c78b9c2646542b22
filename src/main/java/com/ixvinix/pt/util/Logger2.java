/*
 * Wrappers over android.util.Log. log writes at info level, and a null message is logged as
 * "null".
 */
package com.ixvinix.pt.util;

import android.util.Log;

/**
 * The ad SDK's log, written to Logcat under the caller's tag: log for its steps, debug for
 * details, warn and error for failures.
 */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * warn is the level reportClick uses when a click report fails, which the SDK carries on past.
     */
    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
