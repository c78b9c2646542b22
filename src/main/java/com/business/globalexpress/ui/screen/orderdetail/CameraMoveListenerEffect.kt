/*
 * Shows the location button once the user starts moving the map camera by gesture; camera moves
 * started for any other reason leave it unchanged.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

internal fun attachCameraMoveListener(
    map: GoogleMap,
    locationButtonVisible: MutableState<Boolean>
) {
    map.setOnCameraMoveStartedListener { reason ->
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            locationButtonVisible.value = true
        }
    }
}
