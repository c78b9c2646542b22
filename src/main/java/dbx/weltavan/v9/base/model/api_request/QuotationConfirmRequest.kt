/*
 * Defines the request that confirms a quotation, identified by its JobId, IVENO and QID values,
 * each of which may be null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class QuotationConfirmRequest(
    @SerializedName("JobId")
    val jobId:String?,
    @SerializedName("IVENO")
    val iveNo:String?,
    @SerializedName("QID")
    val qId:String?
) : BaseRequest() {

    /**
     * Runs on every construction, so each instance calls the inherited setSignature with
     * DispatchType.QUOTATION.
     */
    init {
        setSignature(DispatchType.QUOTATION)
    }
}
