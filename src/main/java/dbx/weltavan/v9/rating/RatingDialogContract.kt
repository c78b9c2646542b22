/*
 * Declares the presenter, interactor, view and router roles of the rating dialog, each extending
 * the matching BaseContract role. The presenter takes user actions and bundle data. The interactor
 * wraps the evaluation, favorite-driver and refuse-driver requests, the stored review tasks and
 * the credentials. The view renders rating options and progress, and the router pops back.
 */
package dbx.weltavan.v9.rating

import android.os.Bundle
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateDriverResult
import dbx.weltavan.v9.base.model.api_result.EvaluateReasonsResult
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.payment.base.BaseContract
import java.util.ArrayList

interface RatingDialogContract {
    interface Presenter : BaseContract.Presenter {
        fun getBundleData(bundle: Bundle)
        fun initView()

        /**
         * All three arguments may be null, so the presenter must handle a missing rating, missing
         * reasons or a missing note.
         */
        fun sendRatingBtnClick(rate: Int?, reasons: List<Int>?, note: String?)
        fun toSetFavDriver()
        fun toSetRefuseDriver()
        fun toSetRatingOptionsView()

        fun toStoreReviewTaskModel()

        fun popBack()
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * sendRating and getEvaluateReasons report failures with a message and the
         * RetrofitResultException, while the favorite and refuse calls pass only a message.
         */
        fun sendRating(
            request: EvaluateDriverRequest,
            onSuccess: (data: EvaluateDriverResult) -> Unit,
            onError: (message: String, data: BaseObserver.RetrofitResultException) -> Unit
        )

        fun setFavDriver(
            request: FavoriteDriverEditRequest,
            onSuccess: () -> Unit,
            onError: (message: String) -> Unit
        )

        fun setRefuseDriver(
            editRefuseDriverRequest: EditRefuseDriverRequest,
            onSuccess: () -> Unit,
            onError: (message: String) -> Unit
        )

        fun getEvaluateReasons(
            request: EvaluateReasonsRequest,
            onSuccess: (data: EvaluateReasonsResult) -> Unit,
            onError: (message: String, data: BaseObserver.RetrofitResultException) -> Unit
        )

        /**
         * Declares only a success callback; there is no failure path.
         */
        fun getReviewTaskModelList(onSuccess: (reviewTaskModelList: ArrayList<ReviewTaskModel>) -> Unit)

        /**
         * These getters return a non-null String, so an implementation must supply a value even
         * when nothing is stored.
         */
        fun getAccount(): String
        fun getAccessToken(): String
        fun getAppApiSignature(): String
        fun getSettingsSignature(): String
    }

    interface View : BaseContract.View {
        fun getReasonList(): List<Int>
        fun initView(rating: Float)
        fun setProgressDialog(isShow: Boolean)

        /**
         * Defaults to 0.0f when the caller gives no rating.
         */
        fun closeRating(rating: Float = 0.0f)

        fun storeReviewTaskModel(jobId: String?, driverNo: String?)

        /**
         * Every argument is nullable, so the view must handle a missing option list and an unknown
         * refused or favorite state.
         */
        fun setRatingOptionsView(
            evaluateRateObjList: List<EvaluateRateObj>?,
            isRefused: Boolean?,
            isFavorite: Boolean?
        )

        fun setViewAfterRating()

        fun setEvaluateDefaultView(
            jobId: String?,
            reviewTaskModelList: ArrayList<ReviewTaskModel>
        )
    }

    interface Router : BaseContract.Router {
        fun popBack(isBusinessSigningPayment: Boolean, isFromHistory: Boolean)
    }
}
