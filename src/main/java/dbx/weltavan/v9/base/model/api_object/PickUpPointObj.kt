/*
 * Holds a pick-up point that Gson reads from the JSON keys Geocoder, IconUrl and Type.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PickUpPointObj(
    @SerializedName("Geocoder")
    var geocoder: GISGeocodeObj? = null,

    @SerializedName("IconUrl")
    var iconUrl: String? = null,

    @SerializedName("Type")
    var type: Int? = null
) : Serializable
