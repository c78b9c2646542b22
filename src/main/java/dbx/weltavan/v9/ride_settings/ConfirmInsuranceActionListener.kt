/*
 * Forwards the confirm and negative buttons of the insurance confirmation dialog to the two
 * callbacks given at construction; close, sub-action and link clicks do nothing.
 */
package dbx.weltavan.v9.ride_settings

import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

/** RideSettingsView 保險確認 dialog 的 AlertPatternDialogFragment.OnActionClickListener 實作。 */
class ConfirmInsuranceActionListener(
    private val onConfirmInsurance: () -> Unit,
    private val onDeclineInsurance: () -> Unit
) : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() = onConfirmInsurance()
    override fun onNegativeActionClick() = onDeclineInsurance()
    override fun onCloseClick() {}
    override fun onSubActionClick() {}
    override fun onMessageLinkUrlClick() {}
}
