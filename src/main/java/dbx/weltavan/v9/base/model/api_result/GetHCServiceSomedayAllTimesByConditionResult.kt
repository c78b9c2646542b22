/*
 * Wraps a deserialized response whose "Data" field maps to data; since every property has a
 * default, an instance can also be built with no arguments.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HCServiceSomedayAllTimesByConditionObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHCServiceSomedayAllTimesByConditionResult(
    @SerializedName("Data")
    val data: HCServiceSomedayAllTimesByConditionObj? = null
) : BaseResult()
