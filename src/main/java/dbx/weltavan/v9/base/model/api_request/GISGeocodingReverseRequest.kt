/*
 * Describes a reverse-geocoding lookup whose fields are all constructor parameters with defaults,
 * so callers can pass only the named arguments they need.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class GISGeocodingReverseRequest(
    @SerializedName("Mode")
    var mode: Int? = null,
    @SerializedName("Lng")
    var longitude: Double? = null,
    @SerializedName("Lat")
    var latitude: Double? = null,
    @SerializedName("IsCompFavorite")
    var isCompFavorite: Boolean? = false,
    @SerializedName("ScenarioType")
    var scenarioType: Int? = null,

    ) : BaseRequest() {

    /**
     * Tags each instance with DispatchType.ORDER once the constructor properties have been
     * assigned.
     */
    init {
        setSignature(DispatchType.ORDER)
    }
}
