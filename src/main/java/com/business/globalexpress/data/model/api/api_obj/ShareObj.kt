/*
 * Carries shareable URL and text from the JSON keys URL and Text, both optional.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class ShareObj(
    @SerializedName("URL")
    val url: String? = null,
    @SerializedName("Text")
    val text: String? = null
)
