/*
 * Holds the failure screen's state between extras and clicks. getBundleData reads the transaction
 * object, the multitask flag and an optional title, then picks which view rendering to call. Later
 * close clicks use the stored flag to choose between finishing only this screen and returning to
 * the main page.
 */
package dbx.weltavan.v9.payment.result.failed

import android.content.Context
import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity.Companion.BUSINESS_SIGNING_TITLE
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity.Companion.IS_MULTITASK
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity.Companion.TRAN_NO_CONTENT_DATA

class PaymentFailedPresenter(
    private val appContext: Context,
    private val router: PaymentFailedContract.Router
) : BasePresenter(appContext), PaymentFailedContract.Presenter {

    /**
     * Looked up on each use. The as? cast makes view calls no-ops when getView gives null or
     * another type.
     */
    private val paymentFailedView: PaymentFailedContract.View?
        get() = getView() as? PaymentFailedContract.View

    private var mNcpmTranNoContentObj: NcpmTranNoContentObj? = null
    private var mIsMultitask = false

    override fun getBundleData(bundle: Bundle) {
        // API 33+ uses the typed overload. Older versions cast with as?, so a value of the wrong
        // type yields null.
        val tranNoContentObj =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(TRAN_NO_CONTENT_DATA, NcpmTranNoContentObj::class.java)
            } else {
                bundle.getSerializable(TRAN_NO_CONTENT_DATA) as? NcpmTranNoContentObj
            }
        // Only overwritten when the bundle holds an object, so an earlier value survives a bundle
        // without one.
        if (tranNoContentObj != null) {
            mNcpmTranNoContentObj = tranNoContentObj
        }
        // A missing key reads as false, which sends a close click to the main page.
        mIsMultitask = bundle.getBoolean(IS_MULTITASK)

        val businessSigningTitle = bundle.getString(BUSINESS_SIGNING_TITLE)

        initView(businessSigningTitle)
    }

    private fun initView(failTitle: String?) {
        // A non-empty title takes precedence. A null or "" title falls through to setView with the
        // stored transaction object.
        if (!failTitle.isNullOrEmpty()) {
            paymentFailedView?.setBusinessSigningView(failTitle)
        } else {
            paymentFailedView?.setView(mNcpmTranNoContentObj)
        }
    }

    override fun closeBtnClick() {
        if (mIsMultitask) {
            router.closeActivity()
        } else {
            router.popBackToMainPage()
        }
    }

    override fun actionBtnClick() {
        router.popBackToMainPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the router's activity reference after the base teardown.
        router.unregister()
    }
}
