/*
 * Holds the capture states: initial, a captured bitmap, or a failure.
 */
package dbx.weltavan.v9.record.widget

import android.graphics.Bitmap

sealed class ScreenShotResult {
    object Initial : ScreenShotResult()
    data class Success(val bitmap: Bitmap) : ScreenShotResult()
    data class Fail(val throwable: Throwable) : ScreenShotResult()
}
