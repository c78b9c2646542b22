/*
 * Central logger: each message passes a re-entrancy guard, goes to Logcat when debug output is on,
 * and goes to CrashReporting when its level is in that component's configured list. The error
 * methods also append the throwable's message and always report an exception to CrashReporting,
 * whatever levels are configured.
 */
package com.dalraren.omnisegment;

import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OSGLog {

    private static final String TAG = "OMNISEGMENT";
    /**
     * Volatile so a change made by showLogs on one thread is seen by logging on others.
     */
    private static volatile boolean IS_DEBUG = false;
    /**
     * One flag for the whole process: while any thread is inside log, calls from every thread
     * return without logging.
     */
    private static final AtomicBoolean isLogging = new AtomicBoolean(false);

    // Method to control if logs should be displayed in LogCat
    public static void showLogs(boolean debug) {
        IS_DEBUG = debug;
    }

    // Custom exception class
    public static class OSGException extends Exception {
        public OSGException(String message) {
            super(message);
        }
    }

    public enum LogLevel {
        WARNING,
        ERROR,
        INFO,
        DEBUG
    }

    // Log methods
    public static void info(String msg) {
        log(LogLevel.INFO, msg);
    }

    public static void error(String msg, Throwable t) {
        handleException(LogLevel.ERROR, msg, t);
    }

    public static void error(String msg) {
        error(msg, null);
    }

    public static void warning(String msg) {
        log(LogLevel.WARNING, msg);
    }

    public static void debug(String msg) {
        log(LogLevel.DEBUG, msg);
    }

    // Logging function
    public static void log(LogLevel level, String msg) {
        log(level, msg, null);
    }

    public static void log(LogLevel level, String msg, Throwable t) {
        if (isLogging.getAndSet(true)) {
            return; // Prevent re-entrant logging
        }

        try {
            if (msg == null) {
                msg = "null";
            }

            if (IS_DEBUG) {
                logToConsole(level, msg, t);
            }

            logToSentry(level, msg, t);

        } catch (Exception ex) {
            Log.e(TAG, "Error occurred during logging", ex);
        } finally {
            // Cleared in finally so an exception thrown while logging can't leave every later log
            // call suppressed.
            isLogging.set(false);
        }
    }

    /**
     * For msg "Send failed" and a throwable whose message is "timeout", both the log line and the
     * report read "Send failed: timeout". Throwables whose class lives in this package are
     * reported as a fresh OSGException carrying that text; others are reported as is, and a
     * missing throwable becomes a plain Exception.
     */
    private static void handleException(LogLevel level, String msg, Throwable t) {
        if (t != null) {
            String errorMsg = t.getMessage() != null ? t.getMessage() : "No additional error message";
            msg += ": " + errorMsg;
        }

        log(level, msg, t); // Log the error message and exception

        if (t != null) {
            if (isOmniSegmentException(t)) {
                try {
                    OSGException osgException = new OSGException(msg);
                    CrashReporting.captureException(osgException);
                } catch (Exception ex) {
                    log(LogLevel.ERROR, "Unable to convert to OSGException: " + ex.getMessage(), ex);
                    CrashReporting.captureException(ex);
                    t.addSuppressed(ex);
                }
            } else {
                CrashReporting.captureException(t);
            }
        } else {
            CrashReporting.captureException(new Exception(msg));
        }
    }

    private static boolean isOmniSegmentException(Throwable t) {
        // Matching on the name prefix also covers nested classes such as OSGLog$OSGException.
        return t != null && t.getClass().getName().startsWith("com.dalraren.omnisegment");
    }

    private static void logToConsole(LogLevel level, String msg, Throwable t) {
        switch (level) {
            case DEBUG:
                Log.d(TAG, msg, t);
                break;
            case INFO:
                Log.i(TAG, msg, t);
                break;
            case ERROR:
                Log.e(TAG, msg, t);
                break;
            case WARNING:
                Log.w(TAG, msg, t);
                break;
        }
    }

    private static void logToSentry(LogLevel level, String msg, Throwable t) {
        List<String> sentryLogLevels = CrashReporting.getLogLevels();
        // The enum name is lowercased before the lookup, so WARNING must appear as "warning" in
        // the list.
        if (sentryLogLevels != null && sentryLogLevels.contains(level.toString().toLowerCase())) {
            CrashReporting.addBreadcrumb(msg, TAG, level);

            if (t != null) {
                CrashReporting.captureException(t);
            } else {
                CrashReporting.captureMessage(msg, level);
            }
        }
    }
}
