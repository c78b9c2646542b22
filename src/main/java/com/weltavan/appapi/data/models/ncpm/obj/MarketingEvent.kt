/*
 * Gson model for a marketing event: a numeric EventId, a list of Data strings and a LabelDate kept
 * as raw text.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketingEvent(
    @SerializedName("EventId")
    val eventId: Int? = null,
    @SerializedName("Data")
    val data: List<String>? = null,
    @SerializedName("LabelDate")
    val labelDate: String? = null
) : Serializable
