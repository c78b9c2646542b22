/*
 * Gson fills this mission pop payload from the keys RequestID, Title, subTitle, Status and
 * ActionTag; only subTitle starts lowercase, and every field defaults to null.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MissionPopObj(
    @SerializedName("RequestID")
    val requestId: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("subTitle")
    val subtitle: String? = null,
    @SerializedName("Status")
    val status: Int? = null,
    @SerializedName("ActionTag")
    val actionTag: String? = null,
)
