/*
 * Pairs a nested GISGeocodeObj with an icon URL and an integer place type, all nullable and
 * Gson-mapped.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GisRecommendObj(
        @SerializedName("Geocoder")
        var gisGeocodeObj: GISGeocodeObj? = null,

        @SerializedName("IconUrl")
        var iconUrl: String? = null,

        @SerializedName("PlaceType")
        var placeType: Int? = null
)
