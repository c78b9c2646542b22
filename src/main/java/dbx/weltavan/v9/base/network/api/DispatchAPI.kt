package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * APP用戶呼叫計程車及行程追蹤的Api Interface
 */
interface DispatchAPI {
    /**
     * 取消已叫車的車輛
     */
    @POST("/DispatchCancel")
    fun dispatchCancelCallCar(@Body dispatchCancelRequest: DispatchCancelRequest):
            Observable<DispatchCancelResult>

    /**
     * 乘客搭車確認上車後資料回傳給平台
     */
    @POST("/IsCustGetIn")
    fun passengerGetInCar(@Body isCustGetInRequest: IsCustGetInRequest):
            Observable<IsCustGetInResult>

    /**
     * 追蹤搭乘中車輛的即時座標與車輛狀態
     */
    @POST("{dir}/JobTrace")
    fun traceDriverPosition(@Path("dir") route: String, @Body jobTraceRequest: JobTraceRequest):
            Observable<JobTraceResult>

    /**
     * 取得電子發票及支付結果
     */
    @POST("{dir}/TranNoContent")
    fun getPaymentDetail(
        @Path("dir") route: String,
        @Body nCPMTranNoContentRequest: NCPMTranNoContentRequest
    ): Observable<NCPMTranNoContentResult>

    /**
     * 查詢最後一次完成或搭乘中訂單
     */
    @POST("{dir}/LastOrderInfo")
    fun lastOrderInfo(
        @Path("dir") route: String,
        @Body lastOrderInfoRequest: LastOrderInfoRequest
    ): Observable<LastOrderInfoResult>

    /**
     * 透過行程Id取得車牌、車身照片、費用及地址等
     */
    @POST("{dir}/JobIdContent")
    fun getTripDetail(@Path("dir") route: String, @Body jobIdContentRequest: JobIdContentRequest):
            Observable<JobIdContentResult>
}
