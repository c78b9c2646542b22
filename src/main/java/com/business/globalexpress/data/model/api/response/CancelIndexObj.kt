/*
 * Cancellation payload with subtitle, cancel options, fee, button text and a flag for showing the
 * list, all nullable; showCancelList alone uses a lower camel case key.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CancelIndexObj(
    @SerializedName("SubTitle")
    val subtitle: String? = null,
    @SerializedName("CancelList")
    val cancelList: List<CancelObj>? = null,
    @SerializedName("CancelFee")
    val cancelFee: Int? = null,
    @SerializedName("BtnText")
    val btnText: String? = null,
    @SerializedName("showCancelList")
    val showCancelList: Boolean? = null
)
