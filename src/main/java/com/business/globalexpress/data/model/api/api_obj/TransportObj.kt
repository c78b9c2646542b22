/*
 * Describes one transport option, nesting a TransLimitObj list and a URLObj beside its ID, icon
 * and titles.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other objects here, its JSON keys start lowercase; all fields default to null.
 */
data class TransportObj(
    @SerializedName("transID")
    val transID: Int? = null,
    @SerializedName("transIcon")
    val transIcon: String? = null,
    @SerializedName("transLimit")
    val transLimit: List<TransLimitObj>? = null,
    @SerializedName("transUrl")
    val transUrl: URLObj? = null,
    @SerializedName("transTitle")
    val transTitle: String? = null,
    @SerializedName("transSubTitle")
    val transSubTitle: String? = null
)
