/*
 * Thin pass-through from the presenter to the housekeeping API helper. It forwards the
 * donation-list callbacks unchanged and disposes the helper's work when asked.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import dbx.weltavan.v9.base.model.api_result.GetDonationOrgListResult
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

class InvoiceDonateInteractor(private val housekeepingApiHelper: HousekeepingApiContract) : InvoiceDonateContract.Interactor {
    override fun disposable() {
        housekeepingApiHelper.dispose()
    }

    override fun getDonationOrgList(
        onSuccess: (GetDonationOrgListResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getDonationOrgList(onSuccess, onError)
    }

}
