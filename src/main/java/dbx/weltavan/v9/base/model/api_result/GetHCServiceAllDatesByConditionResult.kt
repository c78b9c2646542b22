/*
 * Holds a parsed API response: Gson fills data from the JSON key "Data", and an absent key leaves
 * data null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HCServiceAllDatesByConditionObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHCServiceAllDatesByConditionResult(
    @SerializedName("Data")
    val data: HCServiceAllDatesByConditionObj? = null
) : BaseResult()
