/*
 * Retrofit contract for order screens: listing, detail, and per-order actions such as cancel,
 * return, rating and raising a question. Every per-order path constant from
 * RemoteOrderDataSource.kt holds a {request_id} placeholder, which Retrofit fills from the @Path
 * argument, while list paging travels as query parameters. RemoteOrderDataSource forwards each
 * call unchanged.
 */
package com.business.globalexpress.data.remote

import com.business.globalexpress.data.model.api.request.IssueReportRequest
import com.business.globalexpress.data.model.api.request.RatingRequest
import com.business.globalexpress.data.model.api.response.BaseResponse
import com.business.globalexpress.data.model.api.response.CancelIndexResponse
import com.business.globalexpress.data.model.api.response.CancelObj
import com.business.globalexpress.data.model.api.response.CancelResponse
import com.business.globalexpress.data.model.api.response.IssueReportResponse
import com.business.globalexpress.data.model.api.response.OrderDetailResponse
import com.business.globalexpress.data.model.api.response.OrderListResponse
import com.business.globalexpress.data.model.api.response.QuestionIndexResponse
import com.business.globalexpress.data.model.api.response.ReturnIndexResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApiService {

    /**
     * Sends kind and page as query string values, so kind=1 and page=2 request
     * api/cApp/OrderList?kind=1&page=2.
     */
    @GET(ORDER_LIST)
    suspend fun orderList(
        @Query("kind") kind: Int,
        @Query("page") page: Int,
    ): Response<OrderListResponse>

    /**
     * The Int id replaces {request_id}, so 42 yields api/cApp/Order/42. Most other order calls
     * take the id as a String, which Retrofit URL-encodes before substituting it.
     */
    @GET(ORDER_DETAIL)
    suspend fun orderDetail(@Path("request_id") requestID: Int): Response<OrderDetailResponse>

    @GET(QUESTION_INDEX)
    suspend fun questionIndex(@Path("request_id") requestId: String): Response<QuestionIndexResponse>

    @GET(CANCEL_INDEX)
    suspend fun cancelIndex(@Path("request_id") requestId: String): Response<CancelIndexResponse>

    @POST(CANCEL)
    suspend fun cancel(
        @Path("request_id") requestId: String,
        @Body cancelObj: CancelObj
    ): Response<CancelResponse>

    @GET(RETURN_INDEX)
    suspend fun returnIndex(@Path("request_id") requestId: String): Response<ReturnIndexResponse>

    /**
     * The return call carries no body, so the request id in the path is all the server receives.
     */
    @POST(RETURN)
    suspend fun returnOrder(@Path("request_id") requestId: String): Response<BaseResponse>

    @POST(RATING)
    suspend fun rating(
        @Path("request_id") requestID: Int,
        @Body body: RatingRequest
    ): Response<BaseResponse>

    @POST(QUESTION)
    suspend fun question(
        @Path("request_id") requestId: String,
        @Body body: IssueReportRequest
    ): Response<IssueReportResponse>

}
