/*
 * Holds an action type and a URL, which Gson reads from the JSON keys ActionType and URL.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class URLObj(
    @SerializedName("ActionType")
    val actionType: String,
    @SerializedName("URL")
    val url: String
)
