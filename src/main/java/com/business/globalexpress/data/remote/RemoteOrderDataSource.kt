/*
 * Implements OrderDataSource by forwarding every call, with its arguments, to OrderApiService and
 * returning the Retrofit Response untouched, so status checks and body parsing happen in the
 * caller. The order path constants sit below the class. All of them except ORDER_LIST carry the
 * {request_id} placeholder, which Retrofit fills from each method's @Path argument.
 */
package com.business.globalexpress.data.remote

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

class RemoteOrderDataSource(
    private val apiService: OrderApiService
) : OrderDataSource {

    override suspend fun orderList(kind: Int, page: Int): Response<OrderListResponse> {
        return apiService.orderList(kind, page)
    }

    /**
     * Takes the id as an Int, as rating does. questionIndex, cancelIndex, cancel, returnIndex,
     * returnOrder and question take a String instead, so callers must convert to match.
     */
    override suspend fun orderDetail(requestID: Int): Response<OrderDetailResponse> {
        return apiService.orderDetail(requestID)
    }

    override suspend fun questionIndex(requestId: String): Response<QuestionIndexResponse> {
        return apiService.questionIndex(requestId)
    }

    override suspend fun cancelIndex(requestId: String): Response<CancelIndexResponse> {
        return apiService.cancelIndex(requestId)
    }

    /**
     * cancelObj is sent as the request body while requestId selects the order, so "42" posts to
     * api/cApp/Order/42/cancel.
     */
    override suspend fun cancel(requestId: String, cancelObj: CancelObj): Response<CancelResponse> {
        return apiService.cancel(requestId, cancelObj)
    }

    override suspend fun returnIndex(requestId: String): Response<ReturnIndexResponse> {
        return apiService.returnIndex(requestId)
    }

    override suspend fun returnOrder(requestId: String): Response<BaseResponse> {
        return apiService.returnOrder(requestId)
    }

    override suspend fun rating(requestID: Int, body: RatingRequest): Response<BaseResponse> {
        return apiService.rating(requestID, body)
    }

    override suspend fun question(
        requestId: String,
        body: IssueReportRequest
    ): Response<IssueReportResponse> {
        return apiService.question(requestId, body)
    }

}

/**
 * ORDER_LIST has no placeholder, so kind and page reach it only as query parameters.
 */
const val ORDER_LIST = "api/cApp/OrderList"

const val ORDER_DETAIL = "api/cApp/Order/{request_id}"

const val QUESTION_INDEX = "api/cApp/Order/{request_id}/QuestionIndex"

const val CANCEL_INDEX = "api/cApp/Order/{request_id}/CancelIndex"

const val CANCEL = "api/cApp/Order/{request_id}/cancel"

const val RETURN_INDEX = "api/cApp/Order/{request_id}/returnIndex"

const val RETURN = "api/cApp/Order/{request_id}/return"

const val RATING = "api/cApp/Order/{request_id}/rating"

const val QUESTION = "api/cApp/Order/{request_id}/question"
