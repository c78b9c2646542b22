/*
 * Keeps the fragment reference only until unregister clears it when the view is destroyed.
 */
package dbx.weltavan.v9.housekeeping.payment.invoice_donate

class InvoiceDonateRouter(fragment: InvoiceDonateFragment?) : InvoiceDonateContract.Router {
    private var fragment: InvoiceDonateFragment? = fragment

    override fun unregister() {
        fragment = null
    }
}
