/*
 * Declares the NCPM endpoints, covering two top-up flows and record upkeep. Each flow is a pair of
 * calls: EasyCardPayGetLinkUrl creates an order and EasyCardPayConfirm confirms it, while
 * LinePayReserve creates a Line Pay order and LinePayConfirm confirms it. Nothing in the interface
 * links a confirm call to the create call before it, so callers must pair them. The remaining
 * calls read, edit and delete NCPM data, fetch a transaction number and query card installment
 * terms. All of them post to AppApi/NCPM and emit their result when subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.NCPMCreditPromRequest
import dbx.weltavan.v9.base.model.api_request.NCPMDeleteRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEasyCardPayGetLinkUrlRequest
import dbx.weltavan.v9.base.model.api_request.NCPMEditRequest
import dbx.weltavan.v9.base.model.api_request.NCPMGetRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayConfirmRequest
import dbx.weltavan.v9.base.model.api_request.NCPMLinePayReserveRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.NCPMCreditPromResult
import dbx.weltavan.v9.base.model.api_result.NCPMDeleteResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMEasyCardPayGetLinkUrlResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayConfirmResult
import dbx.weltavan.v9.base.model.api_result.NCPMLinePayReserveResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method maps to exactly one path under AppApi/NCPM. Every method has its own request and
 * result class, so unlike MemberApi no two calls share a body type. A change to one request class
 * affects only its own endpoint.
 */
interface NCPMApi {

    /**
     * 儲值(超商、超商一卡通)(確認訂單)
     */
    @POST("AppApi/NCPM/EasyCardPayConfirm")
    fun postEasyCardPayConfirm(@Body body: NCPMEasyCardPayConfirmRequest): Observable<NCPMEasyCardPayConfirmResult>

    /**
     * 儲值(超商、超商一卡通)(建立訂單)
     */
    @POST("AppApi/NCPM/EasyCardPayGetLinkUrl")
    fun postEasyCardPayGetLinkUrl(@Body body: NCPMEasyCardPayGetLinkUrlRequest): Observable<NCPMEasyCardPayGetLinkUrlResult>

    /**
     * Line Pay訂單確認
     */
    @POST("AppApi/NCPM/LinePayConfirm")
    fun postLinePayConfirm(@Body body: NCPMLinePayConfirmRequest): Observable<NCPMLinePayConfirmResult>

    /**
     * 儲值(Line Pay訂單建立)
     */
    @POST("AppApi/NCPM/LinePayReserve")
    fun postLinePayReserve(@Body body: NCPMLinePayReserveRequest): Observable<NCPMLinePayReserveResult>

    /**
     * 卡號條件分期查詢
     */
    @POST("AppApi/NCPM/CreditCardProm")
    fun postNCPMCreditCardProm(@Body body: NCPMCreditPromRequest): Observable<NCPMCreditPromResult>

    /**
     * 刪除NCPM
     */
    @POST("AppApi/NCPM/Delete")
    fun postNCPMDelete(@Body body: NCPMDeleteRequest): Observable<NCPMDeleteResult>


    /**
     * 更新NCPM
     */
    @POST("AppApi/NCPM/Edit")
    fun postNCPMEdit(@Body body: NCPMEditRequest): Observable<NCPMEditResult>

    /**
     * 取得NCPM資料
     */
    @POST("AppApi/NCPM/Get")
    fun postNCPMGet(@Body body: NCPMGetRequest): Observable<NCPMGetResult>


    /**
     * 取得交易序號
     */
    @POST("AppApi/NCPM/TranNoContent")
    fun postNCPMTranNoContent(@Body body: NCPMTranNoContentRequest): Observable<NCPMTranNoContentResult>
}
