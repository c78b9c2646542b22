/*
 * Sends a driver's revised waypoint list for one job as an ORDER-signed request; the properties
 * have no defaults, so every caller must pass all three, null included.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class EditQuotationPathRequest(
    @SerializedName("DriverNumber")
    var driverNumber: String?,

    @SerializedName("JobId")
    var jobId: String?,

    @SerializedName("Address")
    var address: List<WayPoint>?
) : BaseRequest() {
    init {
        setSignature(DispatchType.ORDER)
    }
}
