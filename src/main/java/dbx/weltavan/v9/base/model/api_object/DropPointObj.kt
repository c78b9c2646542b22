/*
 * Describes a drop point parsed by Gson: a geocoder result, an icon URL and an integer type, each
 * null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DropPointObj(
    @SerializedName("Geocoder")
    var geocoder: GISGeocodeObj? = null,
    @SerializedName("IconUrl")
    var iconUrl: String? = null,
    @SerializedName("Type")
    var type: Int? = null
): Serializable
