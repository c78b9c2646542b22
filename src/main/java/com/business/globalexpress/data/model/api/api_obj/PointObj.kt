/*
 * Describes a map point from JSON: a coordinate plus raw integer codes that the extension
 * functions turn into MarkType and CarAzimuth values.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.business.globalexpress.data.model.api.enum_.CarAzimuth
import com.business.globalexpress.data.model.api.enum_.MarkType
import com.google.gson.annotations.SerializedName

data class PointObj(
    @SerializedName("Coordinate") val coordinate: CoordinateInfo? = null,
    @SerializedName("MarkType") val markType: Int? = null,
    @SerializedName("CarsAzimuth") val carsAzimuth: Int? = null
)

/**
 * Scans every enum entry for a matching value, returning null when the code is null or unmatched;
 * the next line works the same way.
 */
fun PointObj.getMarkType(): MarkType? { return MarkType.values().find { it.value == this.markType } }
fun PointObj.getCarsAzimuth(): CarAzimuth? { return CarAzimuth.values().find { it.value == this.carsAzimuth } }
