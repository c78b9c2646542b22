package dbx.weltavan.v9.payment.result.success

import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.MarketingEvent
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.payment.base.BaseContract

/**
 * Contract for the payment success screen. The presenter reads the bundle and then drives the view
 * and the router.
 */
interface PaymentSuccessContract {
    interface View : BaseContract.View {

        fun setView(ncpmTranNoContentObj: NcpmTranNoContentObj)

        fun setBusinessSigningView(mCreateOrderResult: CreateOrderResult?, mCarLicNum: String?, mPaymentReason: String?)

        fun setRatingBar(isBusinessSigningPayment: Boolean)

        fun addBusinessSigningDetail(strTripDetailsTitle: String, strTripDetailsContent: String?)

        fun storeReviewTaskModel(driverNo: String, jobId: String)
    }

    /**
     * Marks a trip's evaluation as skipped. On failure the error callback receives the failing API
     * name.
     */
    interface Interactor : BaseContract.Interactor {
        fun skipEvaluation(
            jobId: String,
            onSuccess: (result: EvaluateSkipResult) -> Unit,
            onError: (apiName: String, error: BaseObserver.RetrofitResultException) -> Unit
        )
    }

    interface Presenter : BaseContract.Presenter {

        fun getBundleData(bundle: Bundle?)

        fun initView()

        fun popBackHome()

        fun openRatingDialogFragment(rating: Float, isBusinessSigningPayment: Boolean)

        fun closeBtnClick()
    }

    interface Router : BaseContract.Router {
        fun popBackToHome()

        fun businessSigningPopBack()

        fun openLotteryInfoDialogFragment(marketingEvent: MarketingEvent)

        /**
         * jobId may be null here but driverNo is required. The presenter opens nothing without a
         * driver number.
         */
        fun openRatingDialogFragment(
            rating: Float,
            driverNo: String,
            jobId: String?,
            isBusinessSigningPayment: Boolean
        )

        fun closeActivity()
    }
}
