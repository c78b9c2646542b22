/*
 * Wraps the PolygonLandmark JSON list, null when absent, and is Serializable rather than a
 * BaseResult subclass.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PolygonLandmark
import java.io.Serializable

data class PolygonLandmarkData(
    @SerializedName("PolygonLandmark") val polygonLandmark: MutableList<PolygonLandmark>? = null
) : Serializable
