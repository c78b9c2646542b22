/*
 * Extends BaseResult with the VehicleObj list under JSON key Vehicles, null when the key is
 * absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class QueryResult(
    /** 車輛工具集  */
    @SerializedName("Vehicles") val vehicles: MutableList<VehicleObj>? = null
) : BaseResult()
