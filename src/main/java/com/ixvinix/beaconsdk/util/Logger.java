/*
 * Thin wrappers over android.util.Log at debug, info and error level; String.valueOf turns a null
 * message into the text "null" before it is logged.
 */
package com.ixvinix.beaconsdk.util;

import android.util.Log;

/**
 * The SDK's log, written to Logcat under the caller's tag. debug/info/error trace the SDK's own
 * work; logDebug/logError are the same levels under the names the utilities use.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * The log-prefixed methods only forward to debug and error, so both names write identical
     * entries.
     */
    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }
}
