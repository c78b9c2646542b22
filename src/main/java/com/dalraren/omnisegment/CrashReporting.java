/*
 * Gates every report on the enabled flag. Before enable is called, each capture method does
 * nothing and getLogLevels returns an empty list. Once enabled, exceptions and messages are logged
 * at error level and breadcrumbs at info level.
 */
package com.dalraren.omnisegment;

import android.util.Log;

import java.util.Collections;
import java.util.List;

/**
 * The SDK's crash reporting (OSGLog sends its errors here). The crash service itself is not part
 * of this build, so once enabled the reports, messages and breadcrumbs go to Logcat under
 * "OMNISEGMENT_REPORT".
 */
final class CrashReporting {
    private static final String TAG = "OMNISEGMENT_REPORT";
    private static volatile boolean enabled = false;

    private CrashReporting() {
    }

    static void enable() {
        enabled = true;
    }

    /**
     * The log levels whose messages are reported as well (lower-case names): errors, once enabled.
     */
    static List<String> getLogLevels() {
        return enabled ? Collections.singletonList("error") : Collections.<String>emptyList();
    }

    static void captureException(Throwable t) {
        if (enabled) Log.e(TAG, "exception", t);
    }

    static void captureMessage(String message, OSGLog.LogLevel level) {
        // The level appears only in the text; every message goes to Log.e whatever its level.
        if (enabled) Log.e(TAG, level + ": " + message);
    }

    static void addBreadcrumb(String message, String category, OSGLog.LogLevel level) {
        if (enabled) Log.i(TAG, "[" + category + "] " + level + ": " + message);
    }
}
