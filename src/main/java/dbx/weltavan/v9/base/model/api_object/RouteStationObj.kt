/*
 * Describes one route stop with its type, geocode and favorite status, mapped by Gson from
 * capitalized keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * type and gisGeocode are var and can be reassigned after parsing.
 */
data class RouteStationObj(
    @field:SerializedName("Type")
    var type: Int? = null,

    @field:SerializedName("GISGeocode")
    var gisGeocode: GISGeocodeObj? = null,

    @field:SerializedName("IsFavorite")
    val isFavorite: Boolean? = null,
    @field:SerializedName("MyFavoriteId")
    val myFavoriteId: Long? = null
) : Serializable
