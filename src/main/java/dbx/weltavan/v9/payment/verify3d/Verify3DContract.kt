/*
 * Declares the four roles of the 3-D Secure verification screen, each extending its BaseContract
 * counterpart. The View shows the loading state and the web page. The Presenter takes user and web
 * view events. The Interactor builds the page URL and calls the token-refresh and
 * immediate-receipt APIs. The Router shows the leave prompt, closes the page or opens the result
 * page.
 */
package dbx.weltavan.v9.payment.verify3d

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

interface Verify3DContract {
    interface View : BaseContract.View {
        fun setLoadingView(isShow: Boolean)
        fun setToolbarBackClickListener()
        fun initWebViewSetting()
        fun loadWebViewUrl(url: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun showPopUpAskUserLeavePayment()
        /**
         * The returned Boolean is handed straight back to the web view as its override-loading
         * answer, and the URL may arrive as null.
         */
        fun handleOverrideUrlLoading(urlString: String?): Boolean
        fun finishPage()
        /**
         * Receives the fragment's arguments bundle, which carries the QrCodePayLaunchRequest under
         * Verify3DFragment.QR_CODE_PAY_LAUNCH_REQUEST.
         */
        fun onViewCreated(arg: Bundle?)
    }

    interface Interactor : BaseContract.Interactor {
        fun checkRefreshTokenFlow(onSuccess: () -> Unit, onError: (String) -> Unit)
        fun dispose()
        fun getWebView3DVerifyUrl(qrCodePayLaunchRequest: QrCodePayLaunchRequest): String
        fun postImmediateReceiptApi(
            request: ImmediateReceiptRequest,
            onSuccess: (result: ImmediateReceiptResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Router : BaseContract.Router {
        fun showPopUpAskUserLeavePayment()
        fun finishPage()
        /**
         * The fail model is required while the receipt and success model may be null, so every
         * result navigation must supply a PaymentFailModel.
         */
        fun startPaymentResultPage(
            immediateReceiptObj: ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            paymentFailModel: PaymentFailModel
        )
    }

}
