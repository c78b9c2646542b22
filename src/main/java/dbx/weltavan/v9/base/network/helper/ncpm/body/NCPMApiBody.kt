/*
 * Builds the request objects for the NCPM payment-method calls. Most builders just wrap their
 * argument or a fixed NcpmType value. The LINE Pay and EasyCard builders also read the account
 * from CommonBean and strings from the Context. They use Constants.Http.isReleaseEnv() to choose
 * between release and development callback URLs.
 */
package dbx.weltavan.v9.base.network.helper.ncpm.body

import android.content.Context
import android.net.Uri

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.NCPMCreditPromRequest
import dbx.weltavan.v9.base.model.api_request.NCPMDeleteRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayGetLinkUrlRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayReserveRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.util.TimeUtil

/**
 * Both dependencies are read each time a builder runs. The account and environment in effect at
 * that moment decide the request.
 */
class NCPMApiBody(private val commonBean: CommonBean, private val context: Context) : NCPMApiContract.Body {

    /**
     * Mutates the caller's NCPMObj: content.default stays true on it after this returns. With null
     * content nothing is set and a plain edit request is built.
     */
    override fun getNCPMEditRequestDefaultCard(ncpmObj: NCPMObj): NCPMEditRequest {
        ncpmObj.content?.default = true
        return getNCPMEditRequest(ncpmObj)
    }

    /**
     * Puts the NCPMObj itself into the request, so earlier changes to it, such as the default
     * flag, are sent along.
     */
    override fun getNCPMEditRequest(ncpmObj: NCPMObj) = NCPMEditRequest(
        ncpmObj
    )

    /**
     * Always asks for the single card type given by NcpmType.C_L_U_E_SINOPAC; callers cannot pick
     * another.
     */
    override fun getNCPMGetRequest() = NCPMGetRequest(
        NcpmType.C_L_U_E_SINOPAC.value
    )

    override fun getNCPMDeleteRequest(paymentID: Int) = NCPMDeleteRequest(
        paymentID
    )

    override fun getNCPMCreditPromRequest() = NCPMCreditPromRequest()

    override fun getNCPMTranNoContentRequest(aasTranNo: String) = NCPMTranNoContentRequest(
        tranNo = aasTranNo
    )

    override fun getNCPMLinePayReserveRequest(): NCPMLinePayReserveRequest {
        val linePayReserveRequest = NCPMLinePayReserveRequest()
        val account = commonBean.account
            ?: ""
        // orderId is the 17 digits of pattern yyyyMMddHHmmssSSS followed by the account's last
        // three characters. For example, an account ending in 789 gives those digits plus 789.
        val orderId = TimeUtil.getNowTime("yyyyMMddHHmmssSSS")
        // For a null or shorter account, orderId is not set here, so the request keeps whatever
        // value its constructor gives it.
        if (account.length >= 3) {
            val userId = account.substring(account.length - 3)
            linePayReserveRequest.orderId = orderId + userId
        }

        linePayReserveRequest.productName =
            context.getString(R.string.line_pay_product_name)

        // Release builds point the confirm and cancel URLs at one pair of string resources; other
        // builds use the _dev pair.
        if (Constants.Http.isReleaseEnv()) {
            linePayReserveRequest.confirmUrl = (
                    context.getString(R.string.line_pay_taxi_confirm_url))

            linePayReserveRequest.cancelUrl = (
                    context.getString(R.string.line_pay_fail_url))
        } else {
            linePayReserveRequest.confirmUrl = (
                    context.getString(R.string.line_pay_taxi_confirm_url_dev))

            linePayReserveRequest.cancelUrl = (
                    context.getString(R.string.line_pay_fail_url_dev))
        }

        return linePayReserveRequest
    }

    override fun getNCPMLinePayConfirmRequest(uri: Uri): NCPMLinePayConfirmRequest {
        val linePayConfirmRequest = NCPMLinePayConfirmRequest()

        val transactionId = uri.getQueryParameter("transactionId")
            ?: ""

        // A missing or an empty transactionId both return the request with transactionId left
        // unset.
        if (transactionId.isEmpty()) {
            return linePayConfirmRequest
        } else {
            linePayConfirmRequest.transactionId = transactionId
        }

        return linePayConfirmRequest
    }

    override fun getNCPMEasyCardPayGetLinkUrlRequest(): NCPMEasyCardPayGetLinkUrlRequest {
        // Uses the same release/dev switch as the LINE Pay builder to pick the callback URL placed
        // in the request.
        val callbackUrl = if (Constants.Http.isReleaseEnv()) {
            context.getString(R.string.easy_wallet_taxi_confirm_url)
        } else {
            context.getString(R.string.easy_wallet_taxi_confirm_url_dev)
        }
        return NCPMEasyCardPayGetLinkUrlRequest(
            callbackUrl
        )
    }

    override fun getNCPMEasyCardPayConfirmRequest(intentId: String): NCPMEasyCardPayConfirmRequest = NCPMEasyCardPayConfirmRequest(intentId)
}
