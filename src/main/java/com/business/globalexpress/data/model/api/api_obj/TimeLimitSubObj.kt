/*
 * Holds one integer limit with the error message tied to it.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class TimeLimitSubObj(@SerializedName("ErrorMesg") val errorMes: String,
                           @SerializedName("Limit") val limit: Int)
