/*
 * Carries an area as a polygon string together with its title, area type and landmark geocodes,
 * all read-only once set.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PolygonLandmark(
    @SerializedName("Polygon")
    val polygon: String? = null,
    @SerializedName("LandmarkGeocodes")
    val landmarkGeocodes: List<LandmarkGeocode>? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("AreaType")
    val areaType: Int? = null
) : Serializable
