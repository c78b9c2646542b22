/*
 * Declares Retrofit POST calls under /DispatchQuery for dispatch status, order edits, the default
 * service type, reservations, service cards, arrears, the driver's route trace and the meter
 * price. Every path starts with a slash, so it resolves from the host root. Each call takes a
 * typed request body and returns an Observable of its result.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.ArrearsListRequest
import dbx.weltavan.v9.base.model.api_request.DispatchQueryRequest
import dbx.weltavan.v9.base.model.api_request.EditRequest
import dbx.weltavan.v9.base.model.api_request.GetDefaultServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_request.ReservationsExistsRequest
import dbx.weltavan.v9.base.model.api_request.ServiceCardsRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.EditResult
import dbx.weltavan.v9.base.model.api_result.GetDefaultServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.MeterPriceResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.ReservationListResult
import dbx.weltavan.v9.base.model.api_result.ReservationsExistsResult
import dbx.weltavan.v9.base.model.api_result.ServiceCardsResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DispatchQueryApi {

    /**
     * The base query posts to /DispatchQuery itself, while the other methods post to its
     * sub-paths.
     */
    @POST("/DispatchQuery")
    fun dispatchQuery(@Body body: DispatchQueryRequest): Observable<QueryResult>

    /**
     * The edit request is sent here as a query call, and the result is parsed into EditResult.
     */
    @POST("/DispatchQuery/Edit")
    fun queryEdit(@Body body: EditRequest): Observable<EditResult>

    /** 取得預設派車類型 */
    @POST("/DispatchQuery/GetDefaultServiceType")
    fun getDefaultServiceType(@Body body: GetDefaultServiceTypeRequest): Observable<GetDefaultServiceTypeResult>

    /** 查詢是否有預約 */
    @POST("/DispatchQuery/ReservationsExists")
    fun queryReservationsExists(@Body body: ReservationsExistsRequest): Observable<ReservationsExistsResult>

    /** 預約清單 */
    @POST("/DispatchQuery/ReservationList")
    fun queryReservationList(@Body body: BaseRequest): Observable<ReservationListResult>

    /**
     * Service cards and arrears each take their own request type, while the reservation list needs
     * only BaseRequest.
     */
    @POST("/DispatchQuery/ServiceCards")
    fun queryServiceCards(@Body body: ServiceCardsRequest): Observable<ServiceCardsResult>

    @POST("/DispatchQuery/ArrearsList")
    fun queryArrearsList(@Body body: ArrearsListRequest): Observable<ArrearsListResult>

    /**
     * The method name says driver route while the endpoint is JobTrace, and the result is parsed
     * into JobTraceResult.
     */
    @POST("/DispatchQuery/JobTrace")
    fun queryDriverRoute(@Body body: JobTraceRequest): Observable<JobTraceResult>

    /**
     * This fetches the meter price, and the request and result types are specific to this call.
     */
    @POST("/DispatchQuery/MeterPrice")
    fun queryMeterPrice(@Body body: MeterPriceRequest): Observable<MeterPriceResult>
}
