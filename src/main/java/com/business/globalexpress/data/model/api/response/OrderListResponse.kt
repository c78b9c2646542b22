/*
 * Extends BaseResponse with a nullable OrderListObj in field response.
 */
package com.business.globalexpress.data.model.api.response

data class OrderListResponse(
    val response: OrderListObj?
) : BaseResponse()
