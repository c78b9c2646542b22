/*
 * Request body with a car number, a get-in flag and a job id, declared as mutable body properties
 * that are set after construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class IsCustGetInRequest : BaseRequest() {
    @SerializedName("CarNo")
    var carNo: String? = null

    /**
     * Nullable Boolean, so an unset flag stays apart from false.
     */
    @SerializedName("GetIn")
    var getIn: Boolean? = null

    @SerializedName("JobId")
    var jobId: String? = null
}
