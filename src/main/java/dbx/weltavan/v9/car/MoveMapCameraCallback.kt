/*
 * Once an earlier camera animation finishes, animates the map to center on the given address; a
 * cancelled animation leaves the camera where it stopped.
 */
package dbx.weltavan.v9.car

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class MoveMapCameraCallback(private val map: GoogleMap, private val addressLatLng: LatLng) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        map.animateCamera(CameraUpdateFactory.newLatLng(addressLatLng))
    }

    override fun onCancel() {
    }

}
