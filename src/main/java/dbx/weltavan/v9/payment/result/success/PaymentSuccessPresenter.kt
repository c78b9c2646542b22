package dbx.weltavan.v9.payment.result.success

import android.content.Context
import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.payment.base.BasePresenter

class PaymentSuccessPresenter(
    private val appContext: Context,
    private val interactor: PaymentSuccessContract.Interactor,
    private val router: PaymentSuccessContract.Router
) : BasePresenter(appContext), PaymentSuccessContract.Presenter {

    private var mNcpmTranNoContentObj: NcpmTranNoContentObj? = null
    private var mCreateOrderResult: CreateOrderResult? = null
    private var mDriverNo: String? = null
    private var mJobId: String? = null

    private var mIsMultitask: Boolean = false

    private var mCarLicNum: String? = null
    private var mPaymentReason: String? = null


    private fun getPaymentSuccessView(): PaymentSuccessContract.View? = getView() as? PaymentSuccessContract.View

    /**
     * A null bundle leaves every field as it was. From API 33 the typed getSerializable is used.
     * Below it, a value of another type casts to null.
     */
    override fun getBundleData(bundle: Bundle?) {
        if (bundle != null) {
            mNcpmTranNoContentObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("TRAN_NO_CONTENT_DATA", NcpmTranNoContentObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("TRAN_NO_CONTENT_DATA") as? NcpmTranNoContentObj
            }
            mCreateOrderResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("SIGNING_FARE_DATA", CreateOrderResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("SIGNING_FARE_DATA") as? CreateOrderResult
            }
            mDriverNo = bundle.getString("DRIVER_NO")
            mJobId = bundle.getString("JOB_ID")
            // A missing key reads as false, so the screen returns home instead of just closing.
            mIsMultitask = bundle.getBoolean("IS_MULTITASK")
            mCarLicNum = bundle.getString("CAR_LIC_NUM")
            mPaymentReason = bundle.getString("PAYMENT_REASON")
        }
    }

    override fun initView() {
        // The transaction result takes precedence. Because of the early return, the business
        // signing view is never set when both objects are present.
        mNcpmTranNoContentObj?.let {
            getPaymentSuccessView()?.setView(it)
            it.marketingEvent?.let { marketingEvent ->
                router.openLotteryInfoDialogFragment(marketingEvent)
            }
            return
        }

        // Business signing needs both the order result and the licence number. The payment reason
        // may be null.
        if (mCreateOrderResult != null && mCarLicNum != null) {
            getPaymentSuccessView()?.setBusinessSigningView(
                mCreateOrderResult = mCreateOrderResult!!,
                mCarLicNum = mCarLicNum!!,
                mPaymentReason = mPaymentReason
            )
        }
    }

    override fun popBackHome() {
        // The two checks are independent. With both objects present both routes run, and with
        // neither nothing happens.
        if (mNcpmTranNoContentObj != null) {
            router.popBackToHome()
        }
        if (mCreateOrderResult != null) {
            router.businessSigningPopBack()
        }
    }

    override fun openRatingDialogFragment(rating: Float, isBusinessSigningPayment: Boolean) {
        // Without a driver number no dialog opens. A null job ID is passed through as is.
        mDriverNo?.let {
            router.openRatingDialogFragment(
                rating = rating,
                driverNo = it,
                jobId = mJobId,
                isBusinessSigningPayment = isBusinessSigningPayment
            )
        }
    }

    override fun closeBtnClick() {
        // Storing the review task needs both IDs, while the skip call below needs only a non-empty
        // job ID.
        if (mDriverNo != null && mJobId != null) {
            getPaymentSuccessView()?.storeReviewTaskModel(driverNo = mDriverNo!!, jobId = mJobId!!)
        }

        // Closing without rating marks the evaluation as skipped; the result is ignored
        if (!mJobId.isNullOrEmpty()) {
            interactor.skipEvaluation(
                jobId = mJobId!!, onSuccess = { _ ->
                }, onError = { _, _ ->
                }
            )
        }

        // In multitask mode only this activity is finished, with no navigation home.
        if (mIsMultitask) {
            router.closeActivity()
        } else {
            popBackHome()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the router's activity reference so later router calls do nothing.
        router.unregister()
    }
}
