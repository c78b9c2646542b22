/*
 * Forwards the alert dialog's confirm and negative clicks to two lambdas, so the caller decides
 * what accepting or declining insurance does.
 */
package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

class ConfirmInsuranceDialogListener(
    private val onConfirmInsurance: () -> Unit,
    private val onDeclineInsurance: () -> Unit,
) : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {
        onConfirmInsurance()
    }

    override fun onNegativeActionClick() {
        onDeclineInsurance()
    }
}
