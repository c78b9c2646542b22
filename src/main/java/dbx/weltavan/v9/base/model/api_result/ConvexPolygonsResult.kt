/*
 * BaseResult response whose "Data" key holds a PolygonLandmarkData in a val, null when missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class ConvexPolygonsResult(
    @SerializedName("Data")
    val data: PolygonLandmarkData? = null
) : BaseResult()
