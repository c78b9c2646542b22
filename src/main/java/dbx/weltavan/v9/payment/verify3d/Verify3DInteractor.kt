/*
 * Does the verification screen's data work. It forwards token refresh and immediate-receipt calls
 * unchanged to the login and service helpers. It builds the web page URL itself from the launch
 * request and the session values held in CommonBean. The URL is a query string on the gateway
 * domain, with the nested request objects written as Gson JSON and the signature and key token
 * URL-encoded as UTF-8.
 */
package dbx.weltavan.v9.payment.verify3d

import com.google.gson.Gson
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class Verify3DInteractor(
    private val commonBean: CommonBean,
    private val ncpmApiHelper: NCPMApiContract,
    private val loginApiHelper: LoginApiContract,
    private val serviceApiHelper: ServiceApiContract
) : Verify3DContract.Interactor {

    override fun checkRefreshTokenFlow(onSuccess: () -> Unit, onError: (String) -> Unit) {
        loginApiHelper.checkRefreshTokenFlow(onSuccess, onError)
    }

    override fun getWebView3DVerifyUrl(qrCodePayLaunchRequest: QrCodePayLaunchRequest): String {
        // Missing session values become empty strings, so every parameter key is still present in
        // the URL.
        val accessToken = commonBean.serverAccessToken.accessToken ?: ""
        val signature = commonBean.signature.appApi ?: ""
        val keyToken = commonBean.serverAccessToken.keyToken ?: ""
        val gson = Gson()
        // Gson writes a null field as the text null, so an absent object still yields a value such
        // as UseHappyGo=null.
        val useHappyGoString = gson.toJson(qrCodePayLaunchRequest.useHappyGo)
        val bankInfoString = gson.toJson(qrCodePayLaunchRequest.ctbcBankInfo)
        val tPointInfoString = gson.toJson(qrCodePayLaunchRequest.tPointInfo)
        // An empty ticket list is sent as null
        val tikUseInfoString =
            if (qrCodePayLaunchRequest.tikUseInfo?.isEmpty() == true) null
            else gson.toJson(qrCodePayLaunchRequest.tikUseInfo)
        // StringBuilder.append of a null String appends the text null, so a null or empty ticket
        // list both produce TikUseInfo=null.
        val builder = StringBuilder()
        // The try is needed because URLEncoder.encode with a charset name declares
        // UnsupportedEncodingException.
        try {
            builder.append(Constants.Http.HTTP_DISGW_DOMAIN_SERVER)
                .append("AppApi/Credit/QRCodeCyberAuth3DSecure")
                .append("?UserId=")
                .append(commonBean.account)
                .append("&DriverNumber=")
                .append(qrCodePayLaunchRequest.iveno)
                .append("&Amount=")
                .append(qrCodePayLaunchRequest.payAmt)
                .append("&TransactionNo=")
                .append(qrCodePayLaunchRequest.transactionNo)
                .append("&QROrderNo=")
                .append(qrCodePayLaunchRequest.qrOrderNo)
                .append("&JobID=")
                .append(qrCodePayLaunchRequest.jobID)
                .append("&UseHappyGo=")
                .append(useHappyGoString)
                .append("&CtbcBankInfo=")
                .append(bankInfoString)
                .append("&TPointInfo=")
                .append(tPointInfoString)
                .append("&TikUseInfo=")
                .append(tikUseInfoString)
                .append("&AccessToken=")
                .append(accessToken)
                .append("&Signature=")
                .append(URLEncoder.encode(signature, "UTF-8"))
                .append("&KeyToken=")
                .append(URLEncoder.encode(keyToken, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // On an encoding failure the partly built URL is cleared, so the caller receives an
            // empty string rather than a truncated URL.
            builder.delete(0, builder.length)
        }
        return builder.toString()
    }

    override fun postImmediateReceiptApi(
        request: ImmediateReceiptRequest,
        onSuccess: (result: ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The result and error callbacks pass through untouched, so the caller's lambdas run on
        // the helper's own terms.
        serviceApiHelper.postImmediateReceiptApi(request, onSuccess, onError)
    }

    /**
     * Releases the NCPM and login helpers; serviceApiHelper gets no dispose call here.
     */
    override fun dispose() {
        ncpmApiHelper.dispose()
        loginApiHelper.dispose()
    }
}
