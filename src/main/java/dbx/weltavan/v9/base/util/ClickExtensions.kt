/*
 * Wraps a click handler so taps closer together than interval milliseconds, measured on the uptime
 * clock, are dropped.
 */
package dbx.weltavan.v9.base.util

import android.os.SystemClock
import android.view.View

/**
 * 添加一個防抖動的函數，使用 setOnClickListener 加載.
 *
 * @param interval 防抖動的時間間隔，單位為毫秒，默認為 800 毫秒.
 * @param onClick 點擊事件的回調函數.
 */
fun View.setOnSingleClickListener(interval: Long = 800, onClick: (View) -> Unit) {
    // Each listener captures its own timestamp; a tap exactly interval ms later is still dropped.
    var lastClickTime = 0L
    this.setOnClickListener { view ->
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastClickTime > interval) {
            lastClickTime = currentTime
            onClick(view)
        }
    }
}
