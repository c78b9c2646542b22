/*
 * Warns when the drop-off lies too close to the pickup before ride confirmation continues. The
 * distance is measured from pickup to drop-off; the current location is only passed on to the
 * dialog. A gap of 250 m or less shows the confirm-location dialog, whose confirm action is
 * proceed itself, while its edit actions go to the callback.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class DropOffTooCloseGate : DecisionGate {
    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        val currentLatLng = params.currentLatLng
        val currentPickUp = getLatLng(params.orderCompObj.from)
        val currentDropOff = getLatLng(params.orderCompObj.to)
        if (currentLatLng != null && currentPickUp != null && currentDropOff != null) {
            val remindDistanceMeter = distanceBetweenMeter(currentPickUp, currentDropOff)
            // The comparison is strict: 260 m proceeds, while exactly 250 m or 180 m shows the
            // dialog.
            if (remindDistanceMeter > DROP_OFF_TOO_CLOSE_METER) {
                proceed()
            } else {
                callback.showConfirmLocationDialog(
                    currentLatLng = currentLatLng,
                    userChooseLatLng = currentDropOff,
                    distanceMeter = remindDistanceMeter,
                    locationType = "drop_off",
                    pickupLatLng = currentPickUp,
                    onConfirm = proceed,
                    onEditPickupLocation = callback::onEditPickupLocation,
                    onEditDropOffLocation = callback::onEditDropOffLocation
                )
            }
        } else {
            // If any point is missing, including the current location, the order goes through
            // without this check.
            proceed()
        }
    }

    private fun getLatLng(gisGeocodeObj: GISGeocodeObj?): LatLng? {
        val lat = gisGeocodeObj?.lat
        val lng = gisGeocodeObj?.lng
        return if (lat != null && lng != null) {
            LatLng(lat, lng)
        } else {
            null
        }
    }

    private fun distanceBetweenMeter(from: LatLng, to: LatLng): Float {
        val result = FloatArray(1)
        // A one-element array is enough because only the distance in meters, written to index 0,
        // is needed.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    companion object {
        private const val DROP_OFF_TOO_CLOSE_METER = 250f
    }
}
