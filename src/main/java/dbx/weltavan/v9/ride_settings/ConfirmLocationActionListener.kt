/*
 * Handles the location confirmation dialog by either requesting the ride or opening the map screen
 * to edit the pickup or drop-off point. Confirming a pickup location runs a second check on the
 * drop-off point before the ride is requested.
 */
package dbx.weltavan.v9.ride_settings

import androidx.fragment.app.findFragment

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment

/**
 * RideSettingsView 位置確認/變更 dialog 的 OnActionClickListener 實作。
 */
class ConfirmLocationActionListener(
    private val locationSwitchType: String,
    private val rideSettingsView: RideSettingsView,
    private val currentLatLng: LatLng,
    private val intDistance: Int
) : ConfirmLocationDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {
        // Only the literal "pick_up" takes this branch; any other value, including "drop_off",
        // requests the ride at once.
        if (locationSwitchType == "pick_up") {
            // The ride is requested only when this drop-off check returns false; when it returns
            // true, nothing more happens here.
            if (!rideSettingsView.checkLocationNeedConfirm(
                    currentLatLng, intDistance,
                    rideSettingsView.mCommonBean?.orderCompObj, "drop_off"
                )
            ) {
                rideSettingsView.requestRideWithInsurance()
            }
        } else {
            rideSettingsView.requestRideWithInsurance()
        }
    }

    override fun onCloseClick() {}

    override fun onEditPickupLocationClick() {
        rideSettingsView.findFragment<CallCarMapFragment>()
            .toEnterPickupLocation(CallCarChoseBackStack.RIDE_SETTING)
    }

    override fun onEditDropOffLocationClick() {
        rideSettingsView.findFragment<CallCarMapFragment>()
            .toSetDestination(CallCarChoseBackStack.RIDE_SETTING)
    }
}
