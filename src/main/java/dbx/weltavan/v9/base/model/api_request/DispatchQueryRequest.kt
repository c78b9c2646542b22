/*
 * Holds a dispatch query's flag, coordinates and app version for Gson serialization; with Gson's
 * default settings, properties left null are left out of the JSON.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class DispatchQueryRequest(
    @SerializedName("NotConvTraState9")
    var notConvTraState9: Boolean? = null,

    @SerializedName("Lat")
    var lat: Double? = null,

    @SerializedName("Lng")
    var lng: Double? = null,

    @SerializedName("Appversion")
    var appversion: String? = null
) : BaseRequest()
