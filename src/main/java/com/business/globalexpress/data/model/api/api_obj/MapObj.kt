/*
 * Carries a route's start and end points plus tooltip codes; every field is nullable and defaults
 * to null.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

data class MapObj(
    @SerializedName("Start") val start: PointObj? = null,
    @SerializedName("End") val end: PointObj? = null,
    @SerializedName("TooltipType") val tooltipType: Int? = null,
    @SerializedName("TooltipMsg") val tooltipMsg: Int? = null
)
