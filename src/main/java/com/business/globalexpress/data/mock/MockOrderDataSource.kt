/*
 * Covers every OrderDataSource call with an immediate successful Retrofit response and no network
 * use. The list, detail, index, cancel and question calls each wrap their own response type built
 * with a null argument, while returnOrder and rating both return a BaseResponse built from three
 * nulls and true. No parameter is read and no state is kept, so paging values, ids and cancel or
 * report bodies never change the result.
 */
package com.business.globalexpress.data.mock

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

class MockOrderDataSource : OrderDataSource {

    /**
     * Every kind and page value, zero or negative included, yields the same body.
     */
    override suspend fun orderList(kind: Int, page: Int): Response<OrderListResponse> {
        return Response.success(OrderListResponse(null))
    }

    override suspend fun orderDetail(requestID: Int): Response<OrderDetailResponse> {
        return Response.success(OrderDetailResponse(null))
    }

    override suspend fun questionIndex(requestId: String): Response<QuestionIndexResponse> {
        return Response.success(QuestionIndexResponse(null))
    }

    override suspend fun cancelIndex(requestId: String): Response<CancelIndexResponse> {
        return Response.success(CancelIndexResponse(null))
    }

    /**
     * The id and cancel object are both ignored, so a cancel reports success for any id.
     */
    override suspend fun cancel(
        requestId: String,
        cancelObj: CancelObj
    ): Response<CancelResponse> {
        return Response.success(CancelResponse(null))
    }

    override suspend fun returnIndex(requestId: String): Response<ReturnIndexResponse> {
        return Response.success(ReturnIndexResponse(null))
    }

    /**
     * Uses the same BaseResponse(null, null, null, true) as rating below, so both calls report the
     * same outcome.
     */
    override suspend fun returnOrder(requestId: String): Response<BaseResponse> {
        return Response.success(BaseResponse(null, null, null, true))
    }

    override suspend fun rating(requestID: Int, body: RatingRequest): Response<BaseResponse> {
        return Response.success(BaseResponse(null, null, null, true))
    }

    /**
     * The issue report body is discarded; IssueReportResponse is built from null like the index
     * calls.
     */
    override suspend fun question(
        requestId: String,
        body: IssueReportRequest
    ): Response<IssueReportResponse> {
        return Response.success(IssueReportResponse(null))
    }
}
