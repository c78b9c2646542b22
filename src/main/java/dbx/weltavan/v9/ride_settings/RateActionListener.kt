/*
 * Listener for the rate dialog: only the confirm button acts, by running the callback passed in;
 * negative, close, sub-action and link clicks are ignored.
 */
package dbx.weltavan.v9.ride_settings

import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

/** RideSettingsView 費率 dialog 的 AlertPatternDialogFragment.OnActionClickListener 實作。 */
class RateActionListener(private val onConfirmClicked: () -> Unit) : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() = onConfirmClicked()
    override fun onNegativeActionClick() {}
    override fun onCloseClick() {}
    override fun onSubActionClick() {}
    override fun onMessageLinkUrlClick() {}
}
