/*
 * Dispatch-cancellation request naming the job and why it is cancelled; Gson writes each field
 * under its @SerializedName key.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Carries both a free-form Cause and a ReasonCode/ReasonText pair; no init block calls
 * setKeyToken.
 */
data class DispatchCancelRequest(
    @SerializedName("JobId")
    var jobId: String? = null,
    @SerializedName("DataSource")
    var dataSource: Int? = null,
    @SerializedName("Cause")
    var cause: String? = null,
    @SerializedName("ReasonCode")
    var reasonCode: String? = null,
    @SerializedName("ReasonText")
    var reasonText: String? = null
) : BaseRequest()
