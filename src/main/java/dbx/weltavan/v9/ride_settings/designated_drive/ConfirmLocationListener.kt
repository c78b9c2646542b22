/*
 * Calls back into the presenter for each button of the location confirmation dialog. Confirming
 * requests the ride, sometimes after one more location check, and the edit buttons reopen the
 * location chooser with the current order's endpoints.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment

class ConfirmLocationListener(
    private val locationSwitchType: String,
    private val presenter: DesignatedDrivePresenter,
    private val latlng: LatLng,
    private val distanceThreshold: Int
) : ConfirmLocationDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {
        // After the pick-up point is confirmed, the drop-off point may still need confirming
        if (locationSwitchType == "pick_up") {
            // The ride is requested only when this drop-off check returns false. A true result
            // ends this handler without a request.
            if (!this.presenter.checkLocationNeedConfirm(
                    latlng,
                    distanceThreshold,
                    this.presenter.mCommonBean?.orderCompObj,
                    "drop_off"
                )
            ) {
                this.presenter.requestRide()
            }
        } else {
            this.presenter.requestRide()
        }
    }

    override fun onEditPickupLocationClick() {
        // The first argument is true here and false in onEditDropOffLocationClick; the other
        // arguments are the same in both.
        this.presenter.startCallCarChoseCreated(
            true,
            this.presenter.mCommonBean?.orderCompObj?.from,
            null,
            this.presenter.mCommonBean?.orderCompObj?.to
        )
    }

    override fun onEditDropOffLocationClick() {
        this.presenter.startCallCarChoseCreated(
            false,
            this.presenter.mCommonBean?.orderCompObj?.from,
            null,
            this.presenter.mCommonBean?.orderCompObj?.to
        )
    }

    override fun onCloseClick() {
    }
}
