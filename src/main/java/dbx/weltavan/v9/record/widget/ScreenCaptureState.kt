/*
 * Holds the state of a requested screen capture. capture() raises a Compose-observed flag and
 * stores the requested size. updateScreenShotState records the result, lowers the flag and clears
 * the size, so each new capture needs another capture() call.
 */
package dbx.weltavan.v9.record.widget

import android.graphics.Bitmap
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ScreenCaptureState {
    private var size: ScreenCaptureSize? = null
    private var imageState: ScreenShotResult by mutableStateOf(ScreenShotResult.Initial)
    internal var capture by mutableStateOf(false)

    /**
     * Recomputed only when imageState changes; it is null unless the last stored result is
     * Success.
     */
    val bitmap: Bitmap? by derivedStateOf {
        val imageState = imageState
        if (imageState is ScreenShotResult.Success) {
            imageState.bitmap
        } else {
            null
        }
    }

    internal fun getSize() = size

    fun capture(options: ScreenCaptureSize?) {
        capture = true
        this.size = options
    }

    internal fun updateScreenShotState(newState: ScreenShotResult) {
        this.imageState = newState
        capture = false
        size = null
    }
}
