/*
 * Moves the map camera onto the given point, centered there at zoom level 18 over 800 ms.
 */
package com.business.globalexpress.ui.screen.setlocate

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

private suspend fun animateToLocationFromMap(
    cameraPositionState: CameraPositionState,
    location: LatLng
) {
    // Suspends the caller until the animation ends.
    cameraPositionState.animate(
        update = CameraUpdateFactory.newLatLngZoom(location, 18f),
        durationMs = 800
    )
}
