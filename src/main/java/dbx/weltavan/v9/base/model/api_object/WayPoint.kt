/*
 * Gson-mapped route point pairing an integer type with the geocode read from JSON key Route.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WayPoint(
    @SerializedName("Type")
    var type: Int? = null,
    @SerializedName("Route")
    var geocodeObj: GISGeocodeObj? = null
) : Serializable
