/*
 * Holds one estimate entry from a DataList response: coordinates, addresses, routes, fares and
 * quotation, each bound by Gson to the exact JSON key in its annotation.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.RoutesObj

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; Gson can build
 * the object and leave any key missing from the JSON as null. CustLV, SourceJson and
 * beforeDiscountRate are typed Any?, so Gson fills them with whatever JSON shape arrives, such as
 * a map, list, string or Double, while GoogleJson is kept as a raw string.
 */
data class DataListItem(

        @field:SerializedName("StartX")
        val startX: Double? = null,

        @field:SerializedName("StartY")
        val startY: Double? = null,

        @field:SerializedName("IsAdditional")
        val isAdditional: Boolean? = null,

        @field:SerializedName("Rate")
        val rate: Double? = null,

        @field:SerializedName("CustLV")
        val custLV: Any? = null,

        @field:SerializedName("Duration")
        val duration: Int? = null,

        @field:SerializedName("Routes")
        val routes: List<RoutesObj>? = null,

        @field:SerializedName("GoogleJson")
        val googleJson: String? = null,

        @field:SerializedName("SourceJson")
        val sourceJson: Any? = null,

        @field:SerializedName("StartAddr")
        val startAddr: String? = null,

        @field:SerializedName("EndAddr")
        val endAddr: String? = null,

        @field:SerializedName("Quotation")
        val quotation: Quotation? = null,

        @field:SerializedName("HD006A")
        val hD006A: Int? = null,

        @field:SerializedName("CarType")
        val carType: Int? = null,

        @field:SerializedName("HD006B")
        val hD006B: Int? = null,

        @field:SerializedName("IsBabyTeam")
        val isBabyTeam: Boolean? = null,

        @field:SerializedName("FareA")
        val fareA: Int? = null,

        @field:SerializedName("EndX")
        val endX: Double? = null,

        @field:SerializedName("FareB")
        val fareB: Int? = null,

        @field:SerializedName("Distance")
        val distance: Int? = null,

        @field:SerializedName("EndY")
        val endY: Double? = null,

        @field:SerializedName("beforeDiscountRate")
        val beforeDiscountRate: Any? = null
)
