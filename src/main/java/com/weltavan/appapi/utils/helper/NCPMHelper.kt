/*
 * Builds signed request bodies for managing stored payment methods and for the Line Pay and 悠遊付
 * wallet flows, and sends each one to NCPMRepository. Every function follows the same steps: read
 * appApi from BasicHelper.getSignature(), build a request with apply, set signature, then call the
 * matching repository method and return its Retrofit Response unchanged. Nothing is cached between
 * calls, and the repository is resolved from Koin each time. Each wallet flow is split into a
 * first call that hands the server app-scheme callback URLs and a separate confirm call that sends
 * back an id.
 */
package com.weltavan.appapi.utils.helper

import android.net.Uri

import com.weltavan.appapi.data.models.ncpm.NcpmType
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj
import com.weltavan.appapi.data.models.ncpm.request.NCPMCreditPromRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMDeleteRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEasyCardPayConfirmRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEasyCardPayGetLinkUrlRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEditRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMGetRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMLinePayConfirmRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMLinePayReserveRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMTranNoContentRequest
import com.weltavan.appapi.data.models.ncpm.result.NCPMCreditPromResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMDeleteResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEasyCardPayConfirmResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEasyCardPayGetLinkUrlResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEditResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMGetResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMLinePayConfirmResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMLinePayReserveResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMTranNoContentResult
import com.weltavan.appapi.data.repostory.NCPMRepository

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.java.KoinJavaComponent

import retrofit2.Response

object NCPMHelper {

    suspend fun postNCPMGet(): Response<NCPMGetResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMGetRequest().apply {
            signature = appApi
            // The lookup always sends NcpmType.C_L_U_E_SINOPAC's value, and no parameter lets a
            // caller pick another type.
            ncpmType = NcpmType.C_L_U_E_SINOPAC.value
        }

        // inject returns a Lazy, and reading .value resolves it at once, so Koin is queried on
        // every call and throws if no NCPMRepository definition is registered.
        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postNCPMGet(basicRequest)
    }

    suspend fun postNCPMDelete(paymentID: Int): Response<NCPMDeleteResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMDeleteRequest().apply {
            signature = appApi
            // The this. prefix is required because the parameter shadows the request property of
            // the same name; without it the parameter would be assigned to itself.
            this.paymentID = paymentID
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postNCPMDelete(basicRequest)
    }

    suspend fun postNCPMCreditCardProm(): Response<NCPMCreditPromResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMCreditPromRequest().apply {
            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postNCPMCreditCardProm(basicRequest)
    }

    suspend fun postNCPMEdit(ncpmObj: NCPMObj): Response<NCPMEditResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMEditRequest().apply {
            signature = appApi
            // The caller's NCPMObj is attached as given, with no checks here.
            data = ncpmObj
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postNCPMEdit(basicRequest)
    }

    /**
     * 依交易編號查詢內容
     */
    suspend fun postTranNoContent(aasTranNo: String): Response<NCPMTranNoContentResult> {
        val appApi = BasicHelper.getSignature().appApi
        // tranNo goes through the constructor, while signature is set in apply afterwards like in
        // the other requests.
        val basicRequest = NCPMTranNoContentRequest(tranNo = aasTranNo).apply {
            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postNCPMTranNoContent(basicRequest)
    }

    /**
     * Line Pay 付款(RESERVE API)
     */
    suspend fun postLinePayReserveApi(type: WalletCallbackType): Response<NCPMLinePayReserveResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMLinePayReserveRequest().apply {
            //訂單編號: 時間(yyyyMMddHHmmssSSS) + customerID後3碼
            //商品名稱APP
            val customerId = BasicHelper.getCustomerInfo()?.customerAccount ?: ""
            val isRelease = BasicHelper.isReleaseVersion

            // The timestamp pattern gives 17 digits, so an account ending in "345" produces a
            // 20-character orderId of those digits followed by "345".
            val format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
            val time = format.format(Date())
            // Accounts shorter than 3 characters leave orderId unassigned, so the request keeps
            // whatever default its class gives it.
            if (customerId.length >= 3) {
                orderId = time + customerId.substring(customerId.length - 3)
            }

            productName = "55688APP"
            // The URL scheme depends on isReleaseVersion and the wallet type, and confirm and
            // cancel URLs share a scheme, differing only in the host part.
            when (type) {
                WalletCallbackType.TAXI -> {
                    confirmUrl =
                        if (isRelease) "taiwantaxilinepay://weltavan/" else "taiwantaxidevlinepay://weltavan/"
                    cancelUrl =
                        if (isRelease) "taiwantaxilinepay://fail/" else "taiwantaxidevlinepay://fail/"
                }
                WalletCallbackType.GLOBAL_EXPRESS -> {
                    confirmUrl =
                        if (isRelease) "globalexpresslinepay://globalexpress/" else "globalexpressdevlinepay://globalexpress/"
                    cancelUrl =
                        if (isRelease) "globalexpresslinepay://fail/" else "globalexpressdevlinepay://fail/"
                }
            }


            // signature is assigned after the order fields, but nothing here reads the fields
            // back, so the order inside apply does not change the result.
            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postLinePayReserve(
            basicRequest
        )
    }

    /**
     * Line Pay 付款(Confirm API)
     */
    suspend fun postLinePayConfirmApi(uri: Uri): Response<NCPMLinePayConfirmResult> {
        val appApi = BasicHelper.getSignature().appApi
        val basicRequest = NCPMLinePayConfirmRequest().apply {
            // A missing or empty transactionId query parameter leaves the request's transactionId
            // at its default instead of setting it to an empty string, and the call is still sent.
            val transactionId = uri.getQueryParameter("transactionId") ?: ""

            if (transactionId.isNotEmpty()) {
                this.transactionId = transactionId
            }

            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postLinePayConfirm(
            basicRequest
        )
    }

    /**
     * 悠遊付(Get link URL)
     */
    suspend fun postEasyCardPayGetLinkUrlApi(type: WalletCallbackType): Response<NCPMEasyCardPayGetLinkUrlResult> {
        val appApi = BasicHelper.getSignature().appApi
        val isRelease = BasicHelper.isReleaseVersion
        // This when is used as an expression with no else branch, so it must cover every
        // WalletCallbackType, and adding an entry forces a new branch here.
        val callbackUrl = when (type) {
            WalletCallbackType.TAXI -> if (isRelease) {
                "taiwantaxieasywallet://weltavan/"
            } else {
                "taiwantaxideveasywallet://weltavan/"
            }

            WalletCallbackType.GLOBAL_EXPRESS -> if (isRelease) {
                "globalexpresseasywallet://globalexpress/"
            } else {
                "globalexpressdeveasywallet://globalexpress/"
            }
        }
        // Only one callback URL is sent here, unlike the Line Pay reserve call, which sets
        // separate confirm and cancel URLs.
        val basicRequest = NCPMEasyCardPayGetLinkUrlRequest(callbackUrl).apply {
            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postEasyCardPayGetLinkUrl(
            basicRequest
        )
    }

    /**
     * 悠遊付(Confirm)
     */
    suspend fun postEasyCardPayConfirm(intentId: String): Response<NCPMEasyCardPayConfirmResult> {
        val appApi = BasicHelper.getSignature().appApi
        // intentId is forwarded without checking, so an empty id still produces a request.
        val basicRequest = NCPMEasyCardPayConfirmRequest(intentId).apply {
            signature = appApi
        }

        return KoinJavaComponent.inject<NCPMRepository>(NCPMRepository::class.java).value.postEasyCardPayConfirm(
            basicRequest
        )
    }
}
