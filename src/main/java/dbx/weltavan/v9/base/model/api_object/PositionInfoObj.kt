/*
 * Holds a longitude and latitude pair from the JSON keys Lng and Lat, and either may be null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PositionInfoObj(
    @SerializedName("Lng")
    var lng: Double? = null,

    @SerializedName("Lat")
    var lat: Double? = null

) : Serializable
