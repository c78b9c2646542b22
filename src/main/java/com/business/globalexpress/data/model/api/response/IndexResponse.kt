/*
 * Pairs the BaseResponse fields with an IndexObj payload that may be null, so callers must check
 * it.
 */
package com.business.globalexpress.data.model.api.response

data class IndexResponse(
    val response: IndexObj?
) : BaseResponse()
