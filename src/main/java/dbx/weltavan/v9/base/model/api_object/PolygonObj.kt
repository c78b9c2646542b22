/*
 * One Gson-mapped polygon entry: a polygon string, a list of GISGeocodeObj values and an integer
 * area type, each nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PolygonObj(
    @SerializedName("Polygon")
    var polygon: String? = null,


    @SerializedName("PolygonGeocodeObj")
    var polygonGeocodeObj: MutableList<GISGeocodeObj>? = null,

    @SerializedName("AreaType")
    var areaType: Int? = null
) : Serializable
