/*
 * Pairs a subtitle with upper and lower limit bounds read by Gson.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Properties lack defaults, so Gson can still leave missing keys null despite non-null types.
 */
data class TimeLimitObj(@SerializedName("IntervalSubTitle") val intervalSubTitle: String,
                        @SerializedName("UpperLimit") val upperLimit: TimeLimitSubObj,
                        @SerializedName("LowerLimit") val lowerLimit: TimeLimitSubObj)
