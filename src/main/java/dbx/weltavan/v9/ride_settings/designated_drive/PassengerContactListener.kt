/*
 * Applies or drops the passenger contact entered in the dialog. On close it restores the name and
 * phone that were captured at construction.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment

class PassengerContactListener(
    private val fromAssistBtn: Boolean,
    private val presenter: DesignatedDrivePresenter,
    private val name: String?,
    private val phone: String?
) : PassengerContactInfoDialogFragment.OnButtonClickedListener {
    override fun onConfirmClicked(contactName: String, contactPhone: String) {
        if (fromAssistBtn) {
            // Runs before applyCashPayment below, so the backup holds the payment info that was in
            // place before cash is applied.
            this.presenter.backupPaymentInfo()
        }
        this.presenter.mIsApplyCoupon = false
        this.presenter.isApplyPromotion = false
        this.presenter.applyCashPayment()
        this.presenter.refreshEstimatedFareWithDiscount()
        this.presenter.setPassengerContactServiceInfo(contactName, contactPhone)
    }

    override fun onCloseClicked() {
        this.presenter.setPassengerContactServiceInfo(name, phone)
    }
}
