/*
 * Performs navigation for the failure screen through a nullable activity reference. After
 * unregister clears it, closeActivity and popBackToMainPage do nothing.
 */
package dbx.weltavan.v9.payment.result.failed

import dbx.weltavan.v9.payment.MainPageIntent

class PaymentFailedRouter(private var activity: PaymentFailedActivity?) : PaymentFailedContract.Router {

    override fun popBackToMainPage() {
        val mainPageIntent = MainPageIntent()
        activity?.let {
            mainPageIntent.popBackToMainPage(it) {
                activity!!.finish()
            }
        }
    }

    override fun closeActivity() {
        activity?.finish()
    }

    override fun unregister() {
        activity = null
    }
}
