/*
 * Sends a single JobID under that JSON key and calls setKeyToken on construction instead of
 * setSignature.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class RideHistoryDeleteRequest(
    /*
    JobID
     */
    @SerializedName("JobID")
    var jobID: String? = null
) : BaseRequest() {
    init {
        setKeyToken()
    }
}
