package dbx.weltavan.v9.payment.result.noresult

import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.api_object.MarketingEvent
import dbx.weltavan.v9.base.model.api_result.EvaluateSkipResult
import dbx.weltavan.v9.payment.base.BaseContract

interface PaymentNoResultContract {
    interface Interactor : BaseContract.Interactor {
        /**
         * The result arrives through callbacks, not a return value. Either errMsg or error may be
         * null.
         */
        fun skipEvaluation(
            jobId: String,
            onSuccess: (EvaluateSkipResult) -> Unit,
            onError: (errMsg: String?, error: BaseObserver.RetrofitResultException?) -> Unit
        )
    }

    interface Presenter : BaseContract.Presenter {

        fun getBundleData(bundle: Bundle)

        fun initView()

        fun openRatingDialogFragment(rating: Float)

        fun closeBtnClick()

    }

    interface Router : BaseContract.Router {
        /**
         * driverNo and jobId identify the trip that the rating applies to.
         */
        fun openRatingDialogFragment(rating: Float, driverNo: String, jobId: String?)

        fun popBackToMainPage()

        fun closeActivity()

        fun openLotteryInfoDialogFragment(marketingEvent: MarketingEvent)
    }

    interface View : BaseContract.View {
        fun setView(dqJobIdContentObj: DqJobIdContentObj?)

        /**
         * The driver number is stored under carNo, together with jobId.
         */
        fun storeReviewTaskModel(driverNo: String, jobId: String)
    }
}
