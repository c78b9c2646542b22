/*
 * Reverse-lookup envelope whose response is a nullable list of geocoder entries.
 */
package com.business.globalexpress.data.model.api.response

data class AddressReverseResponse(
        val response : List<AddressReverseResponseItem>?
) : BaseResponse()
