/*
 * Gson model for a single pair of subtitle and description strings, read from JSON keys.
 */
package com.business.globalexpress.data.model.api.response

import com.google.gson.annotations.SerializedName

data class DescListObj(
    @SerializedName("subTitle")
    val subTitle:String,
    @SerializedName("desc")
    val desc:String,
)
