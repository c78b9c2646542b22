/*
 * Keeps FeeText and FeeValue both as strings, so the value is never parsed.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class FeeDetailObj(
    @SerializedName("FeeText") val feeText: String,
    @SerializedName("FeeValue") val feeValue: String
)
