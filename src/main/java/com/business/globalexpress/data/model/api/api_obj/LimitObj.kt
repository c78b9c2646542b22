/*
 * Holds one limit entry that Gson maps from the JSON keys "type" and "Title".
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class LimitObj(@SerializedName("type") val type: Int,
                    @SerializedName("Title") val title: String)
