/*
 * Declares receipt and ride document services under AppApi/Service. ImmediateReceipt and Statement
 * each create a request that has a matching delete call, ReceiptDelete and StatementDelete.
 * Receipt queries invoice status, and SendRideCertificate asks for a ride certificate to be sent.
 * Each delete and the certificate call reply only with BaseResult, so the outcome must be read
 * from that base type.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceReceiptRequest
import dbx.weltavan.v9.base.model.api_request.ServiceSendRideCertificateRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.ServiceReceiptResult
import dbx.weltavan.v9.base.model.api_result.ServiceStatementResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Nothing here ties a delete call to the create call it undoes. Any identifier linking them must
 * be carried in the delete request class.
 */
interface ServiceApi {
    /**
     * 即時主動通知開立發票資訊服務
     */
    @POST("AppApi/Service/ImmediateReceipt")
    fun postImmediateReceiptApi(@Body immediateReceiptRequest: ImmediateReceiptRequest): Observable<ImmediateReceiptResult>

    /**
     * 刪除即時主動通知開立發票資訊服務
     */
    @POST("AppApi/Service/ReceiptDelete")
    fun postReceiptDelete(@Body serviceReceiptDelRequest: ServiceReceiptDelRequest): Observable<BaseResult>


    /**
     * 發票開立申請單
     */
    @POST("AppApi/Service/Statement")
    fun postServiceStatement(@Body body: ServiceStatementRequest): Observable<ServiceStatementResult>

    /**
     * 取得發票狀態查詢
     */
    @POST("AppApi/Service/Receipt")
    fun postServiceReceipt(@Body body: ServiceReceiptRequest): Observable<ServiceReceiptResult>

    /**
     * 刪除發票開立申請單
     */
    @POST("AppApi/Service/StatementDelete")
    fun postStatementDelete(@Body serviceStatementDelRequest: ServiceStatementDelRequest): Observable<BaseResult>


    /**
     * 寄出乘車證明
     */
    @POST("AppApi/Service/SendRideCertificate")
    fun postSendRideCertificate(@Body body: ServiceSendRideCertificateRequest): Observable<BaseResult>


}
