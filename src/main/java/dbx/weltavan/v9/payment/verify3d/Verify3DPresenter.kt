/*
 * Runs a 3-D verification web page and then polls for the payment receipt. On view creation it
 * reads the launch request from the bundle, runs the refresh-token flow, and loads the
 * verification URL from the interactor into the web view. Each navigated URL passes through
 * handleOverrideUrlLoading, which watches for "close" and either shows the decoded error or starts
 * the receipt request. The receipt request repeats on the main looper every two seconds while the
 * status equals PROCESSING's value. When it stops, the router opens the result page. onDestroyView
 * cancels pending repeats and releases the router and interactor.
 */
package dbx.weltavan.v9.payment.verify3d

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptPaymentResult
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.notification.extension.findParameterValue
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.net.URL
import java.net.URLDecoder

class Verify3DPresenter (
    private val appContext: Context,
    private val router: Verify3DContract.Router,
    private val interactor: Verify3DContract.Interactor,

): BasePresenter(appContext), Verify3DContract.Presenter {

    companion object {
        const val CLOSE = "close"
    }

    private var qrCodePayLaunchRequest: QrCodePayLaunchRequest? = null
    private val apiHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds between repeated receipt requests.
     */
    private val paySecond = 2000L

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * 取得頁面 的物件
     */
    private fun getVerify3DView(): Verify3DContract.View? {
        return getView() as? Verify3DContract.View
    }

    override fun handleOverrideUrlLoading(urlString: String?): Boolean {
        val url = URL(urlString)

        val errorMessage = url.findParameterValue("ErrorMessage")
        val transactionNo = url.findParameterValue("TransactionNo")

        val urlStr = url.toString()
        // This is a substring match over the whole URL string, so "close" inside a path or query
        // value also counts.
        val contains = urlStr.contains(CLOSE)

        if (contains) {
            // An ErrorMessage parameter takes priority over TransactionNo, and no receipt request
            // is made in that case.
            if (errorMessage != null) {
                val decodeMsg = URLDecoder.decode(errorMessage,"UTF-8")
                getVerify3DView()?.showErrorMsgUI(decodeMsg)
            }
            else{
                getVerify3DView()?.setLoadingView(true)
                // Without a launch request or its iveno, nothing is posted, and the loading view
                // set just above is left on.
                qrCodePayLaunchRequest?.let { requestData ->
                    requestData.iveno?.let { iveno ->
                        postImmediateReceiptApi(transactionNo ?: "",requestData.jobID,iveno)
                    }
                }
            }
            // Only URLs containing "close" are reported as handled; every other URL returns false.
            return true
        }
        return false
    }

    private fun postImmediateReceiptApi(transactionNo: String,jobId:String,iveno:String) {
        val request = ImmediateReceiptRequest()
        request.transactionNo = transactionNo
        request.jobId = jobId
        // Success passes the response data on with the same identifiers so a repeat can resend
        // them; a failure goes to showErrorMsgUI and ends the repeats.
        interactor.postImmediateReceiptApi(request,{
            handleImmediateReceiptResult(it.data,transactionNo,jobId,iveno)
        },::showErrorMsgUI)
    }

    private fun handleImmediateReceiptResult(data: ImmediateReceiptObj?,transactionNo: String,jobId:String,iveno:String) {

        // Any status other than PROCESSING's value ends the loop and opens the result page, with
        // the receipt data and a success model built from jobId and iveno.
        if (data?.status  != ImmediateReceiptPaymentResult.PROCESSING.value) {
            router.startPaymentResultPage(data, PaymentSuccessModel(jobId = jobId, driverNo = iveno),
                PaymentFailModel()
            )
        }
        else {
            // Each PROCESSING reply schedules one more request after 2000 ms, so three PROCESSING
            // replies in a row add about six seconds. There is no count limit; only another
            // status, a failure or onDestroyView stops it.
            apiHandler.postDelayed({ postImmediateReceiptApi(transactionNo,jobId,iveno) }, paySecond)
        }
    }

    override fun showPopUpAskUserLeavePayment() {
        router.showPopUpAskUserLeavePayment()
    }


    override fun onViewCreated(arg: Bundle?) {

        getVerify3DView()?.apply {
            setToolbarBackClickListener()
            initWebViewSetting()
        }

        // API 33 and later use the typed getSerializable. Older versions use the untyped call with
        // a safe cast, so a missing or wrong-typed extra gives null.
        qrCodePayLaunchRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arg?.getSerializable("QR_CODE_PAY_LAUNCH_REQUEST", QrCodePayLaunchRequest::class.java)
        } else {
            arg?.getSerializable("QR_CODE_PAY_LAUNCH_REQUEST") as? QrCodePayLaunchRequest
        }

        // The verification URL is requested only after the token flow succeeds; a null URL leaves
        // the web view unloaded.
        interactor.checkRefreshTokenFlow({
            qrCodePayLaunchRequest?.let { it1 ->
                interactor.getWebView3DVerifyUrl(it1)?.let {
                    getVerify3DView()?.loadWebViewUrl(it)
                }
            }
        }, {
            getVerify3DView()?.showErrorMsgUI(it)
        })
    }


    override fun finishPage() {
        router.finishPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        // Drops any queued receipt request so none fires after the view is gone.
        apiHandler.removeCallbacksAndMessages(null)
        interactor.dispose()
    }




}
