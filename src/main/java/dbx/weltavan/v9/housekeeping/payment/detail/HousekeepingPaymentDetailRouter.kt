/*
 * Holds the fragment and drops the reference when the presenter's onDestroyView calls unregister.
 */
package dbx.weltavan.v9.housekeeping.payment.detail

class HousekeepingPaymentDetailRouter(private var fragment: HousekeepingPaymentDetailFragment?) :
    HousekeepingPaymentDetailContract.Router {

    override fun unregister() {
        fragment = null
    }

}
