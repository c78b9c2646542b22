/*
 * Holds one cancel entry; the JSON key cancelID maps to cancelId, and keys missing from the JSON
 * leave their fields null.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class CancelObj(
    @SerializedName("cancelID")
    val cancelId: Int? = null,
    @SerializedName("cancelText")
    val cancelText: String? = null
)
