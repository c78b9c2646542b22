/*
 * Holds one question thread from a JSON response: the title, type, content and images sent, its
 * status, and the reply with its time.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as unparsed strings, and the lowercase isRead key must match the JSON exactly.
 */
data class QuestionDataObj(
    @SerializedName("TrackID") val trackId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Type") val type: Int? = null,
    @SerializedName("CreateDateTime") val createDateTime: String? = null,
    @SerializedName("Status") val status: String? = null,
    @SerializedName("Content") val content: String? = null,
    @SerializedName("Response") val response: String? = null,
    @SerializedName("ResponseDateTime") val responseDateTime: String? = null,
    @SerializedName("ImgData") val imgData: List<String>? = null,
    @SerializedName("SpecialContent") val specialContent: String? = null,
    @SerializedName("isRead") val isRead: Boolean? = null
)
