/*
 * Sends a coordinate pair, a mode and a scenario type. The Kotlin names latitude and longitude map
 * to the shorter Lat and Lng keys.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class FetchGPSRequest : BaseRequest() {

    @SerializedName("Lat")
    var latitude: Double? = null

    @SerializedName("Lng")
    var longitude: Double? = null

    @SerializedName("Mode")
    var mode: Int? = null

    /**
     * Starts as false rather than null, unlike the other fields here.
     */
    @SerializedName("IsCompFavorite")
    var isCompFavorite: Boolean? = false

    @SerializedName("ScenarioType")
    var scenarioType: Int? = null

    /**
     * Every instance is tagged with DispatchType.ORDER as it is constructed.
     */
    init {
        setSignature(DispatchType.ORDER)
    }
}
