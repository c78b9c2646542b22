/*
 * Wraps a CancelIndexObj read from the JSON key "response", which is null when that key is absent.
 */
package com.business.globalexpress.data.model.api.response

data class CancelIndexResponse(
    val response: CancelIndexObj?,
) : BaseResponse()
