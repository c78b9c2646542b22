/*
 * Routes the location confirmation dialog's three button callbacks to lambdas given at
 * construction; each click calls only its matching lambda, so editing pickup or drop-off never
 * confirms.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment

class ConfirmLocationDialogListener(
    private val onConfirm: () -> Unit,
    private val onEditPickupLocation: () -> Unit,
    private val onEditDropOffLocation: () -> Unit
) : ConfirmLocationDialogFragment.OnActionClickListener {

    override fun onConfirmClick() {
        onConfirm()
    }

    override fun onEditPickupLocationClick() {
        onEditPickupLocation()
    }

    override fun onEditDropOffLocationClick() {
        onEditDropOffLocation()
    }
}
