/*
 * Request for the service types at a point, sent as Latitude and Longitude.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** The services (car types) offered where the rider is. */
class FetchServiceTypeRequest : BaseRequest() {
    /**
     * Null fields are dropped from the body by the default Gson.
     */
    @SerializedName("Latitude")
    var latitude: Double? = null

    @SerializedName("Longitude")
    var longitude: Double? = null
}
