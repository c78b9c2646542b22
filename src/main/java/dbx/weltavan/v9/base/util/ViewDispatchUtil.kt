/*
 * Click debounce: reading isFastClick is true when the previous read came under 1000 ms earlier,
 * and every read restarts the window, e.g. reads at 0, 800 and 1600 ms give false, true, true.
 */
package dbx.weltavan.v9.base.util

object ViewDispatchUtil {
    private const val FAST_CLICK_DELAY_TIME = 1000
    private var lastClickTime: Long = 0
    val isFastClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val isClick = currentTime - lastClickTime < FAST_CLICK_DELAY_TIME
            lastClickTime = currentTime
            return isClick
        }
}
