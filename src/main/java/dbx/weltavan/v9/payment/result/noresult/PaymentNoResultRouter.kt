/*
 * Carries out the presenter's navigation through the activity it holds. unregister clears that
 * reference, after which every method here does nothing.
 */
package dbx.weltavan.v9.payment.result.noresult

import dbx.weltavan.fragment.bottom_sheet.LotteryInfoDialogFragment
import dbx.weltavan.v9.base.model.api_object.MarketingEvent
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.rating.RatingDialogFragment

class PaymentNoResultRouter(
    private var activity: PaymentNoResultActivity?
) : PaymentNoResultContract.Router {

    override fun popBackToMainPage() {
        MainPageIntent().apply {
            activity?.let {
                // The activity is finished once the main-page navigation calls back.
                this.popBackToMainPage(it) {
                    activity?.finish()
                }
            }
        }
    }

    override fun openLotteryInfoDialogFragment(marketingEvent: MarketingEvent) {
        activity?.let {
            LotteryInfoDialogFragment.newInstance(marketingEvent).show(it.supportFragmentManager, "dialog")
        }
    }

    override fun closeActivity() {
        activity?.finish()
    }

    override fun openRatingDialogFragment(rating: Float, driverNo: String, jobId: String?) {
        activity?.let {
            RatingDialogFragment.newInstance(rating, driverNo, jobId).show(
                it.supportFragmentManager,
                "dbx/weltavan/v9/payment/result/noresult/dialog"
            )
        }
    }

    override fun unregister() {
        activity = null
    }
}
