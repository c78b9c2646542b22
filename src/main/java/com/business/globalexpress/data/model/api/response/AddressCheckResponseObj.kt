/*
 * Address check payload: a tooltip flag with title and content strings, each left null when its
 * JSON key is absent.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class AddressCheckResponseObj(
		@SerializedName("Tooltip")
		var tooltip: Boolean? = null,
		@SerializedName("Title")
		var title: String? = null,
		@SerializedName("Content")
		var content: String? = null
)
