/*
 * Holds an address split into city, road, lane and number parts plus latitude and longitude, bound
 * by Gson to the capitalized JSON keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so keys missing from the JSON stay null, or false for isFuzzy.
 */
@Deprecated("v9 use GISGeocodeObj.kt")
data class AddressObj(
    @SerializedName("City")
    val city: String? = null,
    @SerializedName("Distrcit")
    val distrcit: String? = null,
    @SerializedName("Road")
    val road: String? = null,
    @SerializedName("Section")
    val section: String? = null,
    @SerializedName("Lane")
    val lane: String? = null,
    @SerializedName("Alley")
    val alley: String? = null,
    @SerializedName("No")
    val no: String? = null,
    @SerializedName("IsFuzzy")
    val isFuzzy: Boolean = false,
    @SerializedName("LocType")
    val locType: Int? = null,
    @SerializedName("Lat")
    val lat: Double? = null,
    @SerializedName("Lng")
    val lng: Double? = null,
    @SerializedName("FuzzyAddr")
    val fuzzyAddr: String? = null

) : Serializable
