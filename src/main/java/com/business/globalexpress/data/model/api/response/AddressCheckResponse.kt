/*
 * Gson envelope for an address check reply, inheriting the BaseResponse status fields.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AddressCheckResponse(

		@SerializedName("response")
		var response: AddressCheckResponseObj? = null
) : BaseResponse()
