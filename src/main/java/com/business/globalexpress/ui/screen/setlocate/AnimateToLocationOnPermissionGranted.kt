/*
 * Animates the map camera to the given location, centered at zoom level 18 over 800 ms.
 */
package com.business.globalexpress.ui.screen.setlocate

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

private suspend fun animateToLocationOnPermissionGranted(
    cameraPositionState: CameraPositionState,
    location: LatLng
) {
    // Suspends the caller until the camera animation ends.
    cameraPositionState.animate(
        update = CameraUpdateFactory.newLatLngZoom(location, 18f),
        durationMs = 800
    )
}
