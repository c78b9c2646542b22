/*
 * Declares the ride order handlers, which are posted to .ashx paths at the root of the base URL
 * rather than under AppApi. The Retrofit instance building this interface therefore needs a base
 * URL that serves those handlers. The calls check account state and company account rules, create
 * orders through two separate handlers, and confirm, check, read and update orders. Retrofit sends
 * each path exactly as written, including the lowercase first letters of checkAccountStatus.ashx
 * and getOrderInfo.ashx.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.CheckAccountStatusRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompEmpNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkAcctByCompNoRequest
import dbx.weltavan.v9.base.model.api_request.ChkTransNoRequest
import dbx.weltavan.v9.base.model.api_request.ConfirmOrderRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderByMobileRequest
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_request.GetOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.UpdTransDatabyMobileRequest
import dbx.weltavan.v9.base.model.api_result.CheckAccountStatusResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompEmpNoResult
import dbx.weltavan.v9.base.model.api_result.ChkAcctByCompNoResult
import dbx.weltavan.v9.base.model.api_result.ChkTransNoResult
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.GetOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.UpdTransDatabyMobileResult

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Six methods return a Single, which emits one result or one error. The other three,
 * postCheckAccountStatus, postGetOrderInfo and postUpdTransDatabyMobile, return Observables.
 * Chaining calls across the two groups needs a conversion such as toObservable or firstOrError.
 */
interface SigningApi {

    /**
     * 確認帳號狀態
     */
    @POST("checkAccountStatus.ashx")
    fun postCheckAccountStatus(@Body body: CheckAccountStatusRequest): Observable<CheckAccountStatusResult>


    /**
     * 查詢是否需要可輸入帳號(需要圖碼)
     */
    @POST("ChkAcctByCompNo.ashx")
    fun postChkAcctByCompNo(@Body body: ChkAcctByCompNoRequest): Single<ChkAcctByCompNoResult>


    /**
     * 查詢是否需要可輸入圖碼(需要圖碼)
     */
    @POST("ChkAcctByCompEmpNo.ashx")
    fun postChkAcctByCompEmpNo(@Body body: ChkAcctByCompEmpNoRequest): Single<ChkAcctByCompEmpNoResult>


    /**
     * 查詢時候可以關閉訂單(需要圖碼)
     */
    @POST("ChkTransNo.ashx")
    fun postChkTransNo(@Body body: ChkTransNoRequest): Single<ChkTransNoResult>


    /**
     * 確認訂單狀態(需要圖碼)
     */
    @POST("ConfirmOrder.ashx")
    fun postConfirmOrder(@Body body: ConfirmOrderRequest): Single<ConfirmOrderResult>


    /**
     * 建立車單 Android 專用(需要圖碼)
     */
    @POST("CreateOrder.ashx")
    fun postCreateOrder(@Body body: CreateOrderRequest): Single<CreateOrderResult>


    /**
     * 建立車單(Mobile專用)(需要圖碼)
     */
    @POST("CreateOrderByMobile.ashx")
    fun postCreateOrderByMobile(@Body body: CreateOrderByMobileRequest): Single<CreateOrderByMobileResult>


    /**
     * 取得訂單狀態 (需要圖碼)
     */
    @POST("getOrderInfo.ashx")
    fun postGetOrderInfo(@Body body: GetOrderInfoRequest): Observable<GetOrderInfoResult>


    /**
     * 任務String Mobile(OrdNo=$ORD_NO pageType=1&AppFunc=) (需要圖碼)
     */
    @POST("UpdTransDatabyMobile.ashx")
    fun postUpdTransDatabyMobile(@Body body: UpdTransDatabyMobileRequest): Observable<UpdTransDatabyMobileResult>

}
