/*
 * Declares the suspending order calls: listing, detail, cancel, return, question and rating. Each
 * returns the raw Retrofit Response, so status and body checks fall to the caller. Order ids are
 * not typed the same way across the calls. orderDetail and rating take an Int, while the cancel,
 * question and return calls take a String, so a caller holding one form must convert it before
 * calling.
 */
package com.business.globalexpress.data.datasource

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

interface OrderDataSource {
    suspend fun cancel(requestId: String, cancelObj: CancelObj): Response<CancelResponse>
    suspend fun cancelIndex(requestId: String): Response<CancelIndexResponse>
    suspend fun orderDetail(requestID: Int): Response<OrderDetailResponse>
    /**
     * Both kind and page pass through as given; this interface sets no starting page and no range
     * for either value.
     */
    suspend fun orderList(kind: Int, page: Int): Response<OrderListResponse>
    suspend fun question(requestId: String, body: IssueReportRequest): Response<IssueReportResponse>
    suspend fun questionIndex(requestId: String): Response<QuestionIndexResponse>
    suspend fun rating(requestID: Int, body: RatingRequest): Response<BaseResponse>
    suspend fun returnIndex(requestId: String): Response<ReturnIndexResponse>
    suspend fun returnOrder(requestId: String): Response<BaseResponse>
}
