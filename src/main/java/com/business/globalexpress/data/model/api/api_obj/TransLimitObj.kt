/*
 * Holds one limit's title and description, read as TransportObj's transLimit list.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class TransLimitObj(@SerializedName("LimitDesc") val limitDesc: String,
                         @SerializedName("LimitTitle") val limitTitle: String)
