/*
 * Drops any action requested within the debounce window of the last accepted one, with one
 * timestamp shared by all callers.
 */
package dbx.weltavan.v9.callcar.manager

import android.os.SystemClock

object DebounceClickUtil {
    private var lastClickTime: Long = 0

    fun startDebounce(debounceTime: Long = 600, action: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) {
            return
        }
        action.invoke()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
