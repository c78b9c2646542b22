/*
 * Request body naming a job by JobID; setKeyToken runs on every construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class ServiceStatementDelRequest(
    @SerializedName("JobID")
    var jobID: String? = null
) : BaseRequest() {
    init {
        setKeyToken()
    }
}
