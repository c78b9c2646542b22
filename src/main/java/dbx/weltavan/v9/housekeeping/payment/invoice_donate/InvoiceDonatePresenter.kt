/*
 * Requests donation organisations through the interactor and passes the list, or an error message,
 * to the attached view. The view is looked up again on each callback. When no matching view is
 * attached, the as? cast yields null and the result is dropped.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

import android.content.Context

import dbx.weltavan.v9.payment.base.BasePresenter

class InvoiceDonatePresenter(private val appContext: Context, private val interactor: InvoiceDonateInteractor, private val router: InvoiceDonateRouter) : BasePresenter(appContext), InvoiceDonateContract.Presenter {
    override fun getAppContext(): Context {
        return appContext
    }

    private val invoiceDonateView: InvoiceDonateContract.View?
        get() = getView() as? InvoiceDonateContract.View

    /**
     * After the base cleanup, the interactor's pending requests are disposed and the router drops
     * its fragment reference.
     */
    override fun onDestroyView() {
        super.onDestroyView();
        interactor.disposable()
        router.unregister()
    }


    override fun getDonationOrgList() {
        interactor.getDonationOrgList(
            { onSuccess ->
                onSuccess.data?.donationOrg?.let { data ->
                    invoiceDonateView?.updateInvoiceDonateList(data)
                }
            },
            { onError -> invoiceDonateView?.showErrorMsgUI(onError) }
        )
    }
}
