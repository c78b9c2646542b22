/*
 * Drives a rating dialog for a driver after a job: it reads the job's arguments from a Bundle,
 * fills the view, and sends rating, favorite and refuse requests through the interactor. Each
 * request's success or error callback updates the view, which is looked up fresh on every use and
 * may be null. getBundleData must run before the other methods, because they all read the fields
 * it sets. Closing is handed to the router, and only trips opened from history also close the
 * rating on the view.
 */
package dbx.weltavan.v9.rating

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.constants.FragmentConstants
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.payment.base.BasePresenter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RatingDialogPresenter(appContext: Context,
                            private val router: RatingDialogContract.Router,
                            private val interactor: RatingDialogContract.Interactor)
    : BasePresenter(appContext), RatingDialogContract.Presenter {

    /**
     * These fields are filled only by getBundleData and are reused for every later request and
     * navigation choice.
     */
    private var mDriverNo: String? = null
    private var mJobId: String? = null
    private var mRating: Float? = null
    private var mIsRefused: Boolean = false
    private var mIsFavorite: Boolean = false
    private var mIsBusinessSigningPayment: Boolean = false
    private var mIsFromHistory: Boolean = false

    private val ratingDialogView: RatingDialogContract.View?
        get() =  getView() as? RatingDialogContract.View

    override fun getBundleData(bundle: Bundle) {
        mDriverNo = bundle.getString("ARG_DRIVER_NO")
        mJobId = bundle.getString("ARG_JOB_ID")
        // Bundle.getFloat gives 0f when the key is missing, so after this call mRating is never
        // null.
        mRating = bundle.getFloat("ARG_RATING")
        mIsRefused = bundle.getBoolean("ARG_IS_REFUSED")
        mIsFavorite = bundle.getBoolean("ARG_IS_FAVORITE")
        mIsBusinessSigningPayment = bundle.getBoolean("ARG_IS_BUSINESS_SIGNING_PAYMENT")
        mIsFromHistory = bundle.getBoolean("ARG_IS_FROM_HISTORY")
    }

    /**
     * Three steps: seed the view with the stored rating, apply the review task model list, then
     * start the asynchronous fetch of rating options.
     */
    override fun initView() {
        mRating?.let {
            ratingDialogView?.initView(it)
        }
        interactor.getReviewTaskModelList {
            ratingDialogView?.setEvaluateDefaultView(mJobId, it)
        }
        toSetRatingOptionsView()
    }

    override fun sendRatingBtnClick(rate: Int?, reasons: List<Int>?, note: String?) {
        ratingDialogView?.setProgressDialog(true)
        // Stamps the rating with the current local time as year/month/day hour:minute in a fixed
        // locale, with no seconds.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
        val takenDate = dateFormat.format(Calendar.getInstance().time)
        val request = EvaluateDriverRequest().apply {
            carId = getAppContext().getString(R.string.CarID)
            iveNo = mDriverNo
            this.takenDate = takenDate
            jobId = mJobId
            this.rate = rate
            this.reasons = reasons
            this.note = note
        }
        // On success the view switches to its after-rating state, and on error it shows the
        // message. The second error argument is ignored.
        interactor.sendRating(request, {
            ratingDialogView?.setViewAfterRating()
        }, { msg, _ ->
            ratingDialogView?.showErrorMsgUI(msg)
        })
    }

    override fun toSetFavDriver() {
        ratingDialogView?.setProgressDialog(true)
        // Sends the opposite of the current state: 1 adds a driver who is not yet a favorite, 0
        // removes one who is.
        val isAddToFavoriteDriver = if (!mIsFavorite) 1 else 0
        val request = FavoriteDriverEditRequest().apply {
            // This return leaves toSetFavDriver, so with no driver number no request is sent.
            IVENO = mDriverNo ?: return
            act = isAddToFavoriteDriver
            jobId = mJobId
        }
        interactor.setFavDriver(request, {
            ratingDialogView?.setProgressDialog(false)
        }, {
            ratingDialogView?.showErrorMsgUI(it)
        })
    }

    override fun toSetRefuseDriver() {
        ratingDialogView?.setProgressDialog(true)
        val request = EditRefuseDriverRequest().apply {
            IVENO = mDriverNo
            jobId = mJobId
            // Toggles the refusal like the favorite flag: 0 lifts an existing refusal, 1 refuses
            // the driver.
            act = if (mIsRefused) 0 else 1
            causeId = 0
            memo = FragmentConstants.RatingDialog.EMPTY_STRING
        }
        interactor.setRefuseDriver(request, {
            ratingDialogView?.setProgressDialog(false)
        }, {
            ratingDialogView?.showErrorMsgUI(it)
        })
    }

    override fun toSetRatingOptionsView() {
        val request = EvaluateReasonsRequest()
        interactor.getEvaluateReasons(request, {
            val ratingItems = it.data
            // The cached refused and favorite flags let the view show the current state next to
            // the fetched options.
            ratingDialogView?.setRatingOptionsView(ratingItems, mIsRefused, mIsFavorite)
        }, { msg, _ ->
            ratingDialogView?.showErrorMsgUI(msg)
        })
    }

    override fun toStoreReviewTaskModel() {
        ratingDialogView?.storeReviewTaskModel(mJobId, mDriverNo)
    }

    /**
     * Trips opened from history also close the rating on the view before the router decides how to
     * leave.
     */
    override fun popBack() {
        if (mIsFromHistory) {
            ratingDialogView?.closeRating()
        }
        router.popBack(mIsBusinessSigningPayment, mIsFromHistory)
    }
}
