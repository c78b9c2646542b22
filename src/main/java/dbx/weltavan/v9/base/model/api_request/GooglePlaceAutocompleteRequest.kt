/*
 * Holds an autocomplete query for Gson: keyword text plus optional coordinates and scenario type.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Fields default to null, so callers may set any subset.
 */
data class GooglePlaceAutocompleteRequest(
    @SerializedName("Keyword")
    var keyword: String? = null,
    @SerializedName("Lng")
    var lng: Double? = null,
    @SerializedName("Lat")
    var lat: Double? = null,
    @SerializedName("ScenarioType")
    var scenarioType: Int? = null
) : BaseRequest()
