/*
 * Request body that sends a confirm rule ID and a job ID under the Gson keys shown.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class DispatchConfirmRuleRequest(
    @SerializedName("ConfirmRuleId")
    var confirmRuleId: Int? = null,
    @SerializedName("JobId")
    var jobId: String? = null
) : BaseRequest()
