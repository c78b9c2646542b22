/*
 * Gathers time, waypoints, modes, quotation flag, airport, fee, special-order flags and hourly
 * details for Gson, and tags itself with the ORDER dispatch type.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.HourlyObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class CallRulesRequest(
    @SerializedName("Time") var time: String? = null,
    @SerializedName("Address") var addresses: List<WayPoint>? = null,
    @SerializedName("Mode") var mode: List<Int>? = null,
    @SerializedName("IsQuotation") var isQuotation: Boolean? = null,
    @SerializedName("AirportName") var airportName: String? = null,
    @SerializedName("Fee") var fee: Int? = null,
    @SerializedName("SpecialOrder") var specialOrder: MutableMap<String, Boolean> = mutableMapOf(),
    @SerializedName("Hourly") var hourly: HourlyObj? = null
) : BaseRequest() {

    /**
     * Runs after the constructor properties are assigned, on every instance.
     */
    init {
        setSignature(DispatchType.ORDER)
    }
}
