/*
 * Gson result that maps the JSON key "Data" to a CallTaxiDataObj list, on top of BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CallTaxiDataObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class CallTaxiDataGetResult(
        @SerializedName("Data")
        val data: List<CallTaxiDataObj>
) : BaseResult()
