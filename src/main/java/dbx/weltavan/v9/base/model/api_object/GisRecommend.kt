/*
 * Gson-mapped pairing of a geocoder result with an icon URL, both optional.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GisRecommend(
    @SerializedName("Geocoder")
    var gISGeocodeObj: GISGeocodeObj? = null,
    @SerializedName("IconUrl")
    var iconUrl: String? = null
)
