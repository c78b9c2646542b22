/*
 * Gson request body with an optional Lat/Lng pair; unlike the payment request, it sets no
 * signature.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class PickUpPointRequest(
    @SerializedName("Lat")
    var lat: Double? = null,
    @SerializedName("Lng")
    var lng: Double? = null
): BaseRequest() {

}
