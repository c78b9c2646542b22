/*
 * Response wrapper that puts the "Data" payload into a ConfirmRuleObj, next to the fields from
 * BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class DispatchConfirmRuleResult(
    @SerializedName("Data")
    var data: ConfirmRuleObj? = null
) : BaseResult()
