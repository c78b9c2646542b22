/*
 * Sends a single job ID. jobId is non-null and has no default, so it must be supplied.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class EvaluateSkipRequest(
    @SerializedName("JobID") var jobId: String,
) : BaseRequest()
