/*
 * Asks for a QUERY-signed edit of one job's tip details; both properties are read-only, so a
 * changed request needs copy(), which re-runs init.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.TipInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class EditRequest(
    @SerializedName("JobID")
    val jobId: String? = null,

    @SerializedName("TipInfo")
    val tipInfo: TipInfoObj? = null

) : BaseRequest() {
    init {
        setSignature(DispatchType.QUERY)
    }
}
