/*
 * Routes the business signing transaction screen's navigation through the held fragment; calls do
 * nothing once unregister clears it or the fragment has no context or activity.
 */
package dbx.weltavan.v9.payment.signing.transaction

import dbx.weltavan.v9.payment.MainPageIntent

class BusinessSigningTransactionV9Router(val mainPageIntent: MainPageIntent,
                                         var fragment: BusinessSigningTransactionV9Fragment?) :
    BusinessSigningTransactionV9Contract.Router {
    override fun launchQRScanPage() {
        fragment?.context?.let {
            // Returns to the main page first, then closes this screen by pressing back on its
            // activity.
            mainPageIntent.popBackToMainPageActivityInBusinessPayPage(it)
            closePage()
        }
    }

    override fun closePage() {
        fragment?.activity?.onBackPressed()
    }

    override fun unregister() {
        fragment = null
    }
}
