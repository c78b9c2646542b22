/*
 * Request body for an airports query, mapped by Gson. MobileOs defaults to 1, while Lng, Lat,
 * ScenarioType and ListType stay null unless given.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class AirportsRequest (
        @SerializedName("MobileOs")
        val mobileOs: Int = 1,
        @SerializedName("Lng")
        val lng: Double? = null,
        @SerializedName("Lat")
        val lat: Double? = null,
        @SerializedName("ScenarioType")
        val scenarioType: Int? = null,
        @SerializedName("ListType")
        val listType: Int? = null): BaseRequest()
