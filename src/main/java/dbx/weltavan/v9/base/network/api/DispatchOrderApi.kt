/*
 * Declares Retrofit POST calls under /DispatchOrder for placing a dispatch order, reverse
 * geocoding a location, reading the last order's info and listing service types. Each path begins
 * with a slash, so it resolves from the host root.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.DispatchOrderRequest
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DispatchOrderApi {
    /**
     * This places the dispatch order, and the result arrives through the Observable once
     * subscribed.
     */
    @POST("/DispatchOrder/COMP")
    fun dispatchComp(@Body body: DispatchOrderRequest): Observable<DispatchOrderResult>

    /**
     * The location data travels in the request body, not as query parameters.
     */
    @POST("/DispatchOrder/GISGeocodingReverse")
    fun postGisGeocodingReverse(@Body gisGeocodingReverseRequest: GISGeocodingReverseRequest): Observable<GISGeocodingReverseResult>

    @POST("/DispatchOrder/LastOrderInfo")
    fun postLastOrderInfo(@Body body: LastOrderInfoRequest): Observable<LastOrderInfoResult>

    /**
     * The method name says fetch while the endpoint is SrvTypeList.
     */
    @POST("/DispatchOrder/SrvTypeList")
    fun fetchServiceType(@Body body: FetchServiceTypeRequest): Observable<FetchServiceTypeResult>
}
