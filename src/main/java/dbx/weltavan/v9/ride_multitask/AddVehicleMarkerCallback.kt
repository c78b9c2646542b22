package dbx.weltavan.v9.ride_multitask

import com.google.android.gms.maps.model.Marker
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType

internal class AddVehicleMarkerCallback(
    private val isSuperApp: Boolean,
    private val isDesignatedDriver: Boolean,
    private val vehicleObj: VehicleObj,
    private val presenter: RideMultitaskPresenter
) : (Marker?, Marker?) -> Unit {

    /**
     * Either marker may be null; the safe calls skip anchoring it, and the move manager is only
     * given a pair of markers.
     */
    override fun invoke(nullMinMarker: Marker?, nullFullMarker: Marker?) {
        // A designated driver still waiting for the car uses its own marker anchors
        when {
            isSuperApp && isDesignatedDriver && vehicleObj.traState == TraStateType.WAITING_CAR.value -> {
                nullMinMarker?.setAnchor(0.5f, 0.61f)
                nullFullMarker?.setAnchor(0.45f, 0.7f)
            }
            else -> {
                nullMinMarker?.setAnchor(0.5f, 0.78f)
                nullFullMarker?.setAnchor(0.5f, 0.76f)
            }
        }
        // If the move manager is null, the update is skipped, but the drawing flag below is still
        // cleared.
        if (nullMinMarker != null && nullFullMarker != null) {
            presenter.carMarkerMoveManager?.updateCarMarkerModel(nullMinMarker, nullFullMarker)
        }
        presenter.isDrawingMarker = false
    }
}
