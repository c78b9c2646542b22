/*
 * Forwards only the alert dialog's confirm click to the lambda supplied at construction.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

class RateDialogListener(
    private val onConfirmClicked: () -> Unit
) : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {
        onConfirmClicked()
    }
}
