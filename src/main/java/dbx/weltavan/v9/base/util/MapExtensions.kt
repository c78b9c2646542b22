package dbx.weltavan.v9.base.util

import com.google.android.gms.maps.GoogleMap

/**
 * Extension function for configuring the default settings of the Google Map.
 *
 * This function configures the following map settings:
 * - Normal map type.
 * - Traffic data disabled.
 * - 3D buildings disabled.
 * - Indoor maps disabled.
 * - All gestures and UI components disabled, except for scroll and zoom gestures.
 */
fun GoogleMap.applyDefaultSettings() {
    // Set the map type to normal
    this.isTrafficEnabled = false // Disables traffic data
    this.mapType = GoogleMap.MAP_TYPE_NORMAL // Can use NORMAL, HYBRID, TERRAIN, SATELLITE, NONE
    this.isBuildingsEnabled = false // Disables 3D buildings
    this.isIndoorEnabled = false // Disables indoor map support

    // Disable all gestures and UI components except for scroll and zoom
    this.uiSettings.apply {
        // Must run before the lines below; they re-enable scroll and zoom after this turns every
        // gesture off.
        setAllGesturesEnabled(false) // Disables all gestures by default
        isScrollGesturesEnabled = true // Allows scroll gestures
        isZoomGesturesEnabled = true // Allows zoom gestures
        isTiltGesturesEnabled = false // Disables tilt gestures
        isRotateGesturesEnabled = false // Disables rotate gestures
        isCompassEnabled = false // Hides the compass
        isIndoorLevelPickerEnabled = false // Disables the indoor level picker
        // Rotation is already off, so this only stops panning during pinch zoom.
        isScrollGesturesEnabledDuringRotateOrZoom = false // Prevents simultaneous scrolling during rotate/zoom
    }
}
