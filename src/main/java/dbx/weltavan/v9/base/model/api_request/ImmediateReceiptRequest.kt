/*
 * Request body carrying a transaction number and a job id, each sent under its Gson key and null
 * by default.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class ImmediateReceiptRequest(
    @SerializedName("TransactionNo")
    var transactionNo: String? = null,
    @SerializedName("JobId")
    var jobId:String? = null
) : BaseRequest()
