/*
 * Query request body: a time, waypoints serialized under Address, plus TID and AID; as a plain
 * class, equality is by reference.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class ServiceCardsRequest constructor(
    @SerializedName("Time")
    var time : String? = null,
    @SerializedName("Address")
    var addresses : List<WayPoint>? = null,
    @SerializedName("TID")
    var TID : String? = null,
    @SerializedName("AID")
    var AID : String? = null
) : BaseRequest() {
    /**
     * Signs with DispatchType.QUERY instead of calling setKeyToken, after all four properties are
     * set.
     */
    init {
        setSignature(DispatchType.QUERY)
    }
}
