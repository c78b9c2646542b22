/*
 * Recommendation envelope; the unannotated field binds to the JSON key response by its name.
 */
package com.business.globalexpress.data.model.api.response

data class AddressRecommendResponse(
    val response: AddressRecommendObj?
) : BaseResponse()
