/*
 * Plain class, not a data class, whose nullable properties are set one by one after construction
 * and written by Gson under their annotated keys.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.SpecOrdObj
import dbx.weltavan.v9.base.model.base.BaseRequest

class EstimatedExRequest : BaseRequest() {
    @SerializedName("IsQuotation")
    var isQuotation: Boolean? = null

    @SerializedName("CityID")
    var cityID: Int? = null

    /**
     * The Kotlin name endPoint maps to the JSON key To, and startPoint maps to From, so match
     * fields by key rather than by declaration order.
     */
    @SerializedName("To")
    var endPoint: GISGeocodeObj? = null

    @SerializedName("From")
    var startPoint: GISGeocodeObj? = null

    @SerializedName("GoogleResult")
    var googleResult: Boolean? = null

    @SerializedName("SpecOrder")
    var specOrder: SpecOrdObj? = null

    @SerializedName("Time")
    var time: String? = null

    @SerializedName("Fee")
    var fee: Int? = null

    @SerializedName("CarType")
    var carType: Int? = null

}
