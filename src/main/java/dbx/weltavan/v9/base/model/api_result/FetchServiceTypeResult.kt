/*
 * Maps the JSON "Data" key to a list of SrvTypeAreaObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.api_dispatch.dispatch_rep.SrvTypeAreaObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class FetchServiceTypeResult(
    @SerializedName("Data")
    val data: List<SrvTypeAreaObj>? = null
) : BaseResult()
