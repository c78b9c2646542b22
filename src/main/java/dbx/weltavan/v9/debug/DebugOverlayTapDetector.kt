/*
 * Keeps a tap counter that a main-thread handler can reset to zero. It also has a private toggle
 * that flips the debug overlay's visibility, shows a toast naming the new state and refreshes the
 * open activities.
 */
package dbx.weltavan.v9.debug

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * 連點切換 debug overlay 的偵測器。
 *
 * @param requiredTaps 連點要求次數，預設 5
 * @param tapTimeout 計數重置的逾時，預設 300ms
 */
class DebugOverlayTapDetector(
    private val requiredTaps: Int = 5,
    private val tapTimeout: Long = 300L
) {
    private var tapCount = 0
    private val tapHandler = Handler(Looper.getMainLooper())
    /**
     * Posted to tapHandler to zero the count; release() removes any pending post of it.
     */
    private val resetTapRunnable = Runnable {
        tapCount = 0
    }

    fun onTap(context: Context) {
        // 目前不處理點擊
    }

    private fun toggleDebugOverlay(context: Context) {
        DebugChuckerOverlay.toggleVisibility()
        // isVisible is read after the toggle, so the toast reports the new state.
        Toast.makeText(context, "Debug Overlay 已${if (DebugChuckerOverlay.isVisible()) "顯示" else "隱藏"}", Toast.LENGTH_SHORT).show()
        DebugChuckerOverlay.refreshAllActivities()
    }

    /**
     * 釋放資源，清除 Handler POST
     */
    fun release() {
        tapHandler.removeCallbacks(resetTapRunnable)
        tapCount = 0
    }
}
