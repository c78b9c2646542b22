/*
 * Declares the Retrofit contract for the NCPM payment endpoints. These cover fetching, editing and
 * deleting the stored payment method, the no-content arrival payment, the card promotion entry,
 * and the reserve and confirm calls for LINE Pay and EasyCard. Each suspend method has its typed
 * request serialized by the Retrofit converter as the POST body. It hands back the raw Response
 * carrying the matching result type, so callers read the status and the body themselves.
 */
package com.weltavan.appapi.data.remote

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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Unlike the other API interfaces, these paths are inline string literals, not shared constants.
 * Each one lacks a leading slash, so Retrofit appends it to the base URL's path. HTTP error
 * statuses return as Responses rather than throwing, and only I/O or conversion failures surface
 * as exceptions from these calls.
 */
interface NCPMApi {
    /**取得目前通用Payment*/
    @POST("AppApi/NCPM/Get")
    suspend fun postNCPMGet(@Body body: NCPMGetRequest): Response<NCPMGetResult>

    /**更新信用卡Payment*/
    @POST("AppApi/NCPM/Edit")
    suspend fun postNCPMEdit(@Body body: NCPMEditRequest): Response<NCPMEditResult>

    /**刪除信用卡Payment*/
    @POST("AppApi/NCPM/Delete")
    suspend fun postNCPMDelete(@Body body: NCPMDeleteRequest): Response<NCPMDeleteResult>

    /**到達點備付款
     * (有綁信用卡並有拿到授權碼，會有折扣。
     * 沒綁定信用卡會回傳有跳轉網址，使用者可以跳轉網頁註冊)*/
    @POST("AppApi/NCPM/TranNoContent")
    suspend fun postNCPMTranNoContent(@Body body: NCPMTranNoContentRequest): Response<NCPMTranNoContentResult>

    /**登打信用卡資料，拿折扣碼。*/
    @POST("AppApi/NCPM/CreditCardProm")
    suspend fun postNCPMCreditCardProm(@Body body: NCPMCreditPromRequest): Response<NCPMCreditPromResult>

    /**LINE Pay 綁卡、打 RedirectUrl 跳轉網址*/
    @POST("AppApi/NCPM/LinePayReserve")
    suspend fun postLinePayReserve(@Body body: NCPMLinePayReserveRequest): Response<NCPMLinePayReserveResult>

    /**LINE Pay 綁卡完後，回傳iCabbigPrimary認證碼*/
    @POST("AppApi/NCPM/LinePayConfirm")
    suspend fun postLinePayConfirm(@Body body: NCPMLinePayConfirmRequest): Response<NCPMLinePayConfirmResult>

    /**悠遊卡付款 後台 APP請求悠遊卡網址*/
    @POST("AppApi/NCPM/EasyCardPayGetLinkUrl")
    suspend fun postEasyCardPayGetLinkUrl(@Body body: NCPMEasyCardPayGetLinkUrlRequest): Response<NCPMEasyCardPayGetLinkUrlResult>

    /**悠遊卡綁卡完後，回傳EasyCardPrimary認證碼*/
    @POST("AppApi/NCPM/EasyCardPayConfirm")
    suspend fun postEasyCardPayConfirm(@Body body: NCPMEasyCardPayConfirmRequest): Response<NCPMEasyCardPayConfirmResult>
}
