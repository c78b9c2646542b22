/*
 * Pairs a list of LimitObj entries from key Limit with a Fee string.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class ClauseObj(
    @SerializedName("Limit") val limit: List<LimitObj>,
    @SerializedName("Fee") val fee: String
)
