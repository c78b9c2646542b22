/*
 * Runs the given callback only when a camera animation finishes, never on cancel.
 */
package dbx.weltavan.v9.car

import com.google.android.gms.maps.GoogleMap

class MoveMapZoomLevelCallback(private val zoomLevelFinishCallback: () -> Unit) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        zoomLevelFinishCallback()
    }

    override fun onCancel() {
    }

}
