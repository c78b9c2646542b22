/*
 * Gson-serialized body for a GIS recommendation search by keyword, mode, latitude/longitude,
 * scenario type and list type; unlike the geocoding request, it sets no signature itself.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GISRecommendListRequest(
    @SerializedName("Mode")
    var mode: Int? = null,
    @SerializedName("Keyword")
    var keyword: String? = null,
    @SerializedName("Lat")
    var lat: Double? = null,
    @SerializedName("Lng")
    var lng: Double? = null,
    @SerializedName("ScenarioType")
    var scenarioType: Int? = null,
    @SerializedName("ListType")
    var listType: Int? = null
):BaseRequest()
