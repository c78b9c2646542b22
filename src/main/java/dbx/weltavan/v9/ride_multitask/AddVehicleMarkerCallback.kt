package dbx.weltavan.v9.ride_multitask

import com.google.android.gms.maps.model.Marker
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.car.manager.CarMarkerMoveManager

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
                nullMinMarker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER)
                nullFullMarker?.setAnchor(CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER, CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER)
            }
            else -> {
                nullMinMarker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                nullFullMarker?.setAnchor(CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_U, CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_V)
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
