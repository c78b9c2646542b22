/*
 * Extends BaseResult with a RefuseDTOObj list under Data and a Cause map, each null when its key
 * is missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDTOObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class RefuseDriverListResult(
    @SerializedName("Data") val data: MutableList<RefuseDTOObj>? = null,
    @SerializedName(value = "Cause") val cause: HashMap<Int, String>? = null
) : BaseResult()
