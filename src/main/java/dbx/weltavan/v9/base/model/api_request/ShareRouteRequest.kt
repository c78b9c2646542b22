/*
 * Request carrying a job id whose signature is computed once, during construction, from the
 * service token, the inherited access token and a prefix of the job id.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.util.SHAUtil

data class ShareRouteRequest(
    @SerializedName("JobId")
    var jobId: String? = null,
) : BaseRequest() {
    /**
     * Runs after BaseRequest's constructor, so assigning jobId later does not recompute signature.
     */
    init {
        setSignature()
    }

    // Signature is built only from the first three characters of a job id longer than three characters
    private fun setSignature() {
        // For "ABCD12" the hashed input ends with "ABC"; a null or shorter id leaves signature as
        // inherited.
        jobId?.takeIf { it.length >= 4 }?.substring(0, 3)?.let {
            signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + accessToken + it)
        }
    }
}
