/*
 * Ad request for a position; null fields are left out of the JSON by the default Gson.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** The ads for where the rider is. */
class AdvertisementGetRequest : BaseRequest() {
    @SerializedName("Lat")
    var lat: Double? = null

    @SerializedName("Lng")
    var lng: Double? = null
}
