/*
 * Keeps a car marker and an optional label marker drawn over it in step, and tracks the label's
 * two text lines. clearCarModel takes both markers off the map and nulls every field.
 */
package dbx.weltavan.v9.car.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class CarMarkerModel(//車子Marker
    private var topItemMarker: Marker?,
    private var carMarker: Marker?,
    topItemContent: String?,
    topSubContent: String?
) {

    var topItemContent: String? = topItemContent
        private set
    var topSubContent: String? = topSubContent
        private set

    /**
     * Moves both markers to the same point so the label stays over the car; a null marker is
     * skipped.
     */
    fun setPosition(position: LatLng) {
        if (topItemMarker != null)
            topItemMarker!!.position = position
        if (carMarker != null) {
            carMarker!!.position = position
        }
    }

    /**
     * Read from the car marker only; null after clearCarModel or when no car marker was given.
     */
    val position: LatLng?
        get() = if (carMarker != null) {
            carMarker!!.position
        } else null

    fun setRotation(rotation: Float) {
        if (carMarker != null) {
            carMarker!!.rotation = rotation
        }
    }

    val rotation: Float?
        get() = if (carMarker != null) {
            carMarker!!.rotation
        } else null

    fun updateTopItem(
        topItemMarker: Marker?,
        topItemContent: String,
        topSubContent: String
    ) {
        // Takes the old label marker off the map before replacing it, so it is not left behind.
        this.topItemMarker?.remove()
        this.topItemMarker = topItemMarker
        this.topItemContent = topItemContent
        this.topSubContent = topSubContent
    }

    fun clearCarModel() {
        topItemMarker?.remove()
        carMarker?.remove()
        topItemMarker = null
        carMarker = null
        topItemContent = null
        topSubContent = null
    }

}
