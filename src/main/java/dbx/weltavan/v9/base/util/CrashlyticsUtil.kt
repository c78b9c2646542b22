/*
 * Every call writes one device-log line at once and keeps nothing; @JvmStatic lets Java code call
 * these as static methods.
 */
package dbx.weltavan.v9.base.util

import android.util.Log

/**
 * The crash-report records: a crash reporting service is not part of this build, so each record
 * goes to the device log under the tag "Crashlytics".
 */
object CrashlyticsUtil {

    private const val TAG = "Crashlytics"

    @JvmStatic
    fun recordException(throwable: Throwable) {
        // Log.e with the throwable also prints its stack trace.
        Log.e(TAG, "non-fatal", throwable)
    }

    @JvmStatic
    fun recordLogBeforeCrash(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun recordUserId(userId: String) {
        Log.i(TAG, "user: $userId")
    }

    @JvmStatic
    fun setCustomKey(key: String, value: String) {
        Log.i(TAG, "$key = $value")
    }
}
