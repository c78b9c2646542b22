/*
 * Gson-serialized body for a geocoding call, carrying an address ID or address text, a mode and a
 * scenario type, and signing itself on construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class GISGeocodingRequest(
    @SerializedName("AddrId")
    var addressID: Int? = null,
    @SerializedName("Mode")
    var mode: Int? = null,
    @SerializedName("Addr")
    var address: String? = null,
    @SerializedName("ScenarioType")
    var scenarioType: Int? = null
):BaseRequest(){
    init {
        // Runs on every construction, including copy(), so each instance is signed for ORDER
        // dispatch.
        setSignature(DispatchType.ORDER)
    }
}
