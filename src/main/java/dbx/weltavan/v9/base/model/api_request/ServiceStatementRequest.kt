/*
 * Request body sending a job ID and driver number under JobID and DriverNumber.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class ServiceStatementRequest(
    @SerializedName("JobID")
    var jobID: String? = null,
    @SerializedName("DriverNumber")
    var driverNumber: String? = null
) : BaseRequest() {
    /**
     * setKeyToken runs once both constructor properties are assigned.
     */
    init {
        setKeyToken()
    }
}
