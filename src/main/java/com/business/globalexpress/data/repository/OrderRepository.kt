/*
 * Forwards order calls to OrderDataSource and returns each Retrofit Response unchanged; it keeps
 * no state, so callers handle status codes, null bodies and thrown errors. Every call except
 * orderList is keyed by an order request ID, passed as an Int to orderDetail and rating and as a
 * String to the rest, so callers holding one form must convert it first.
 */
package com.business.globalexpress.data.repository

import com.business.globalexpress.data.datasource.OrderDataSource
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

class OrderRepository(private val dataSource: OrderDataSource) {

    suspend fun orderList(
        kind: Int,
        page: Int
    ): Response<OrderListResponse> {
        // Named arguments keep kind and page from being swapped, since both are Int;
        // OrderListPoller calls this with the ONGOING kind and page 1.
        return dataSource.orderList(
            kind = kind,
            page = page
        )
    }

    suspend fun orderDetail(
        requestID: Int
    ): Response<OrderDetailResponse> {
        return dataSource.orderDetail(
            requestID = requestID
        )
    }

    suspend fun questionIndex(
        requestId: String
    ): Response<QuestionIndexResponse> {
        return dataSource.questionIndex(
            requestId = requestId
        )
    }

    suspend fun cancelIndex(
        requestId: String
    ): Response<CancelIndexResponse> {
        return dataSource.cancelIndex(
            requestId = requestId
        )
    }

    /**
     * Sends cancelObj with the request ID; cancelIndex is a separate call, and this method does
     * not invoke it first.
     */
    suspend fun cancel(
        requestId: String,
        cancelObj: CancelObj
    ): Response<CancelResponse> {
        return dataSource.cancel(
            requestId = requestId,
            cancelObj = cancelObj
        )
    }

    suspend fun returnIndex(
        requestId: String
    ): Response<ReturnIndexResponse> {
        return dataSource.returnIndex(
            requestId = requestId
        )
    }

    suspend fun returnOrder(
        requestId: String
    ): Response<BaseResponse> {
        return dataSource.returnOrder(
            requestId = requestId
        )
    }

    /**
     * rating and question pair an ID with a request body, passed positionally in the same order to
     * the data source.
     */
    suspend fun rating(
        requestID: Int,
        body: RatingRequest
    ): Response<BaseResponse> {
        return dataSource.rating(requestID, body)
    }

    suspend fun question(
        requestId: String,
        body: IssueReportRequest
    ): Response<IssueReportResponse> {
        return dataSource.question(requestId, body)
    }

}
