/*
 * Request body holding one job id, sent under the JSON key JobID and null unless set.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class IsJobEvaluateRequest(
    @SerializedName("JobID")
    var jobId:String ?= null
): BaseRequest()
