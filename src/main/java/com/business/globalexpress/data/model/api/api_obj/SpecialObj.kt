/*
 * Holds a title and numeric type, which getSpecialType resolves to a SpecialType constant.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class SpecialObj(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Type")
    val type: Int? = null
)
