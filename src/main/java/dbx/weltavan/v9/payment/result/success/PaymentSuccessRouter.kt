package dbx.weltavan.v9.payment.result.success

import dbx.weltavan.fragment.bottom_sheet.LotteryInfoDialogFragment
import dbx.weltavan.v9.base.model.api_object.MarketingEvent
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.rating.RatingDialogFragment

/**
 * The activity is nullable so unregister can release it. Once it is null, every method here is a
 * no-op.
 */
class PaymentSuccessRouter(private var activity: PaymentSuccessActivity?) :
    PaymentSuccessContract.Router {
    private val utils = MainPageIntent()

    override fun popBackToHome() {
        this.activity?.let {
            utils.popBackToMainPage(
                context = it
            ) {
                // The field is read again when the callback runs, so if unregister happened first,
                // the activity is not finished here.
                activity?.finish()
            }
        }
    }

    override fun businessSigningPopBack() {
        this.activity?.let {
            utils.popBackToMainPageForBusinessSiginingSuccess(
                context = it
            ) {
                activity?.finish()
            }
        }
    }

    override fun openLotteryInfoDialogFragment(marketingEvent: MarketingEvent) {
        activity?.let {
            LotteryInfoDialogFragment.newInstance(lotteryInfo = marketingEvent).show(
                it.supportFragmentManager, "dialog"
            )
        }
    }

    override fun openRatingDialogFragment(
        rating: Float,
        driverNo: String,
        jobId: String?,
        isBusinessSigningPayment: Boolean
    ) {
        activity?.let {
            // The nullable job ID goes to the dialog unchanged.
            val ratingDialogFragment = RatingDialogFragment.newInstance(
                rating = rating,
                driverNo = driverNo,
                jobId = jobId,
                isBusinessSigningPayment = isBusinessSigningPayment
            )
            ratingDialogFragment.show(
                it.supportFragmentManager,
                "dbx/taiwantaxi/v9/payment/result/success/dialog"
            )
        }
    }

    override fun closeActivity() {
        activity?.finish()
    }

    override fun unregister() {
        activity = null
    }
}
