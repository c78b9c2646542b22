/*
 * Listener for the dialog saying the provider does not offer the service; all five callbacks are
 * empty, so no button click triggers any action here.
 */
package dbx.weltavan.v9.ride_settings

import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

/** RideSettingsView 提供商未提供服務 dialog 的簡易 AlertPatternDialogFragment.OnActionClickListener 實作。 */
class NotOfferServiceActionListener : AlertPatternDialogFragment.OnActionClickListener {
    override fun onConfirmClick() {}
    override fun onNegativeActionClick() {}
    override fun onCloseClick() {}
    override fun onSubActionClick() {}
    override fun onMessageLinkUrlClick() {}
}
