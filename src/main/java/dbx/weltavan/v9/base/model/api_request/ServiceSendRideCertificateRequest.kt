/*
 * Request body with job, driver, tax ID, email and a SyncEmailToMember flag, all nullable and
 * defaulting to null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class ServiceSendRideCertificateRequest(
    @SerializedName("JobID")
    var jobID : String? = null,
    @SerializedName("DriverNumber")
    var driverNumber: String? = null,
    @SerializedName("TaxIdNumber")
    var taxIdNumber: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("SyncEmailToMember")
    var syncEmailToMember: Boolean? = null
) : BaseRequest() {
    /**
     * Unless Gson is set to serialize nulls, an unset flag is omitted rather than sent as false.
     */
    init {
        setKeyToken()
    }
}
