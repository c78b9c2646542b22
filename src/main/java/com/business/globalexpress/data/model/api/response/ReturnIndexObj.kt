/*
 * Gson model read from the JSON keys SubTitle, ReturnFee and BtnText.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class ReturnIndexObj(
        @SerializedName("SubTitle") val subtitle: String? = null,
        @SerializedName("ReturnFee") val returnFee: Int? = null,
        @SerializedName("BtnText") val btnText: String? = null
)
