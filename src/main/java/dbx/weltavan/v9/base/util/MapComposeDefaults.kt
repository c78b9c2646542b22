/*
 * Supplies shared defaults for Compose map screens: one MapUiSettings value that leaves only
 * scroll and zoom gestures on, and a MapProperties factory that turns off traffic, buildings and
 * indoor maps and applies the raw map style. The settings are built once with the object, while
 * the properties and their style file are rebuilt on every call.
 */
package dbx.weltavan.v9.base.util

import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import dbx.weltavan.R

object MapComposeDefaults {
    /**
     * Exposed through defaultMapUiSettings. Since rotation is off,
     * scrollGesturesEnabledDuringRotateOrZoom set to false only stops panning during pinch zoom.
     */
    private val DefaultMapUiSettings = MapUiSettings(
        compassEnabled = false,
        indoorLevelPickerEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = true,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = true
    )
    /**
     * Same gestures as GoogleMap.applyDefaultSettings: only scroll and zoom stay on.
     */
    val defaultMapUiSettings: MapUiSettings = DefaultMapUiSettings

    const val ROUTE_POLYLINE_COMPATIBILITY_TAG = "compose_route_polyline"

    /**
     * loadRawResourceStyle reads R.raw.map every time this is called.
     */
    fun provideDefaultMapProperties(context: android.content.Context): MapProperties =
        MapProperties(
            isTrafficEnabled = false,
            isBuildingEnabled = false,
            isIndoorEnabled = false,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, R.raw.map),
            mapType = MapType.NORMAL
        )
}
