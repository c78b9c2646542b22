/*
 * Asks the user to confirm the pickup when it lies at least the configured reminder distance from
 * their current location. The callback is first asked to ensure the prompt's default, and then the
 * prompt setting is read. If the prompt is off or either point is missing, the flow continues.
 * Otherwise the confirm-location dialog shows the pickup as both the chosen point and the pickup
 * point, with proceed as its confirm action.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class PickUpTooFarGate : DecisionGate {
    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        // Called before the setting is read below, so whatever it sets is seen by that read.
        callback.ensureCarLocPromptDefaultEnabled()
        val currentLocation = params.currentLatLng
        val pickUpLatLng = getLatLng(params.orderCompObj.from)
        if (callback.isCarLocPromptEnabled() && currentLocation != null && pickUpLatLng != null) {
            val remindDistanceMeter = distanceBetweenMeter(currentLocation, pickUpLatLng)
            // The comparison is inclusive, unlike the drop-off gate: with a 300 m threshold, 300 m
            // shows the dialog and 299 m proceeds.
            if (remindDistanceMeter >= params.remindDistanceMeter) {
                callback.showConfirmLocationDialog(
                    currentLatLng = currentLocation,
                    userChooseLatLng = pickUpLatLng,
                    distanceMeter = remindDistanceMeter,
                    locationType = "pick_up",
                    pickupLatLng = pickUpLatLng,
                    onConfirm = proceed,
                    onEditPickupLocation = callback::onEditPickupLocation,
                    onEditDropOffLocation = callback::onEditDropOffLocation
                )
            } else {
                proceed()
            }
        } else {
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
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }
}
