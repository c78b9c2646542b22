/*
 * Gson request body for place lists: a search keyword and coordinates, plus integer mode, scenario
 * and list-type codes, all nullable and null by default.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class PlaceListRequest(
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
    var listType: Int? = null,
): BaseRequest() {}
