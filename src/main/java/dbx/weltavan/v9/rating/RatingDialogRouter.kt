/*
 * Leaves the rating dialog by one of three routes, checked in order: return to the main page for a
 * business signing payment and then dismiss, dismiss alone when opened from history, or a plain
 * return to the main page. It holds a nullable fragment reference, and after unregister clears it
 * every route does nothing.
 */
package dbx.weltavan.v9.rating

import android.content.Context

import dbx.weltavan.v9.payment.MainPageIntent

class RatingDialogRouter(private var fragment: RatingDialogFragment?): RatingDialogContract.Router {

    private val utils: MainPageIntent = MainPageIntent()

    override fun popBack(isBusinessSigningPayment: Boolean, isFromHistory: Boolean) {
        // The business signing case wins even when isFromHistory is also true.
        if (isBusinessSigningPayment) {
            fragment?.context?.let { context ->
                utils.popBackToMainPageForBusinessSiginingSuccess(context) {
                    // Dismisses allowing state loss, since this callback runs after the main-page
                    // navigation and may come after state is saved.
                    fragment?.dismissAllowingStateLoss()
                }
            }
        }
        else if (isFromHistory) {
            fragment?.dismiss()
        }
        else {
            // Without an attached context no navigation happens.
            fragment?.context?.let {
                utils.popBackToMainPage(it)
            }
        }
    }

    fun getFragment(): RatingDialogFragment? = fragment

    fun setFragment(fragment: RatingDialogFragment?) {
        this.fragment = fragment
    }

    override fun unregister() {
        fragment = null
    }
}
