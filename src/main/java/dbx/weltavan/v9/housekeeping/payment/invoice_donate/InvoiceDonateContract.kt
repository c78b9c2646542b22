/*
 * Declares the view, interactor, presenter and router roles for the invoice-donation picker, each
 * extending the shared base contract.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import dbx.weltavan.v9.base.model.api_object.DonationOrgObj
import dbx.weltavan.v9.base.model.api_result.GetDonationOrgListResult
import dbx.weltavan.v9.payment.base.BaseContract

interface InvoiceDonateContract {
    interface View : BaseContract.View {
        fun updateInvoiceDonateList(donationOrgList: List<DonationOrgObj>)
    }

    interface Interactor : BaseContract.Interactor{
        /**
         * Releases the work the interactor's helper is holding.
         */
        fun disposable()

        /**
         * The result comes back through callbacks: onSuccess receives the parsed result and
         * onError receives a message string.
         */
        fun getDonationOrgList(
            onSuccess: (GetDonationOrgListResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Presenter : BaseContract.Presenter {
        fun getDonationOrgList()
    }

    interface Router : BaseContract.Router {
    }
}
