/*
 * Suspends while it animates a Compose map camera to a given point at zoom 16 over durationMs, and
 * hides the location button first.
 */
package dbx.weltavan.v9.callcar

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * 移動map camera
 */
suspend fun moveCameraToLocation(
    setLocationButtonVisible: (Boolean) -> Unit,
    loc: LatLng?,
    cameraPositionState: CameraPositionState,
    durationMs: Int
) {
    // The button is hidden before the null check, so a null location still hides it but leaves the
    // camera where it is.
    setLocationButtonVisible(false)
    loc?.let {
        val safeLatLng =
            LatLng(it.latitude, it.longitude)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(safeLatLng, 16f)
        cameraPositionState.animate(cameraUpdate, durationMs)
    }
}
