/*
 * Holds one geohash, its drawn geohash strings and its marks, read by Gson from the capitalized
 * JSON keys; absent keys stay null.
 */
package dbx.weltavan.v9.car.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj

data class MarkerInfo(
    @SerializedName("GeoHash")
    var geoHash: String? = null,
    @SerializedName("DrawGeohash")
    var drawGeoHash: List<String>? = null,
    @SerializedName("MarkList")
    var markList: List<GISMapMarkObj>? = null
)
