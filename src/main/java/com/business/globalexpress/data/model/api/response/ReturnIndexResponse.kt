/*
 * Reads the JSON "response" key into a ReturnIndexObj, using the property name as the key,
 * alongside the BaseResponse fields.
 */
package com.business.globalexpress.data.model.api.response

data class ReturnIndexResponse(
        val response: ReturnIndexObj?
        ) : BaseResponse()
