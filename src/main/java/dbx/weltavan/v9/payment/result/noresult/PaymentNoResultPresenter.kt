/*
 * Drives a payment screen that shows no result. Job data arrives in a Bundle, and the screen then
 * shows that data and any marketing event. On close, it records a review task, skips the
 * evaluation and leaves the screen. getBundleData must run before initView, closeBtnClick or
 * openRatingDialogFragment, since they all read the fields it fills. onDestroyView unregisters the
 * router, so navigation calls made after it do nothing.
 */
package dbx.weltavan.v9.payment.result.noresult

import android.content.Context
import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.payment.base.BasePresenter

class PaymentNoResultPresenter(
    private val appContext: Context,
    private val interactor: PaymentNoResultContract.Interactor,
    private val router: PaymentNoResultContract.Router,
) : BasePresenter(appContext), PaymentNoResultContract.Presenter {

    private var mDqJobIdContentObj: DqJobIdContentObj? = null
    private var mDriverNo: String? = null
    private var mJobId: String? = null
    private var mIsMultitask: Boolean = false

    override fun getAppContext(): Context {
        return this.appContext
    }

    private fun getPaymentNoResultView(): PaymentNoResultContract.View? {
        return this.getView() as? PaymentNoResultContract.View
    }

    override fun getBundleData(bundle: Bundle) {
        // On API 33 and above the typed getSerializable is used, and older versions fall back to a
        // cast. Either way the result is null when the key is missing or holds another type.
        val mDqJobIdContentObjBundle =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
                "JOB_ID_CONTENT_DATA",
                DqJobIdContentObj::class.java
            ) else bundle.getSerializable("JOB_ID_CONTENT_DATA") as? DqJobIdContentObj

        // The driver number, job id and multitask flag are read only when the content object is
        // present. Otherwise they stay null and false.
        mDqJobIdContentObjBundle?.let {
            mDqJobIdContentObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    bundle.getSerializable(
                        "JOB_ID_CONTENT_DATA",
                        DqJobIdContentObj::class.java
                    ) else bundle.getSerializable("JOB_ID_CONTENT_DATA") as? DqJobIdContentObj

            mDriverNo = bundle.getString("DRIVER_NO")
            mJobId = bundle.getString("JOB_ID")
            mIsMultitask = bundle.getBoolean("IS_MULTITASK")
        }
    }

    override fun initView() {

        // Nothing is shown if getBundleData found no content object. The lottery dialog opens only
        // when the object carries a marketing event.
        mDqJobIdContentObj?.let {
            getPaymentNoResultView()?.setView(it)
            it.marketingEvent?.let { marketingEvent -> router.openLotteryInfoDialogFragment(marketingEvent) }
        }
    }

    override fun closeBtnClick() {

        // A review task is stored only when both the driver number and the job id are known.
        if (this.mDriverNo != null && this.mJobId != null)
            getPaymentNoResultView()?.storeReviewTaskModel(
                this.mDriverNo!!,
                this.mJobId!!
            )

        if (!this.mJobId.isNullOrEmpty())
            // Both callbacks are empty, so the outcome is ignored and the navigation below does
            // not wait for the request.
            interactor.skipEvaluation(this.mJobId!!, {
            }, { _, _ ->
            })

        // In multitask mode only this activity is finished. Otherwise the app returns to the main
        // page.
        if (mIsMultitask) {
            router.closeActivity()
        } else {
            router.popBackToMainPage()
        }
    }

    override fun openRatingDialogFragment(rating: Float) {
        router.openRatingDialogFragment(
            rating,
            this.mDriverNo?.let { it } ?: return,
            this.mJobId
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
    }
}
