/*
 * Gson maps a trace reply into a Float azimuth, an unparsed OnTime string and Data as nested
 * string rows, all nullable.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class JobTraceResult(
    @SerializedName("CarsAzimuth") val carsAzimuth: Float? = null,
    @SerializedName("OnTime") val onTime: String? = null,
    @SerializedName("Data") val data: List<List<String>>? = null
): BaseResult()
