/*
 * Maps the JSON "Data" key to one CancelReasonObj; unlike most results here, the property is
 * non-null and has no default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCancelReasonsResult(
    @SerializedName("Data")
    val data : CancelReasonObj
) : BaseResult()
