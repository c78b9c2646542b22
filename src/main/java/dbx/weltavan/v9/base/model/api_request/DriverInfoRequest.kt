/*
 * Builds a request for driver information by car number, asking by default for an image of type 1.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class DriverInfoRequest(
    @SerializedName("CarNo")
    var carNo: String? = null,

    @SerializedName("ReqImage")
    var reqImage: Boolean = true,

    @SerializedName("ReqImageType")
    var reqImageType: Int = 1
) : BaseRequest() {
    /**
     * Runs on each construction, copy() included, so every instance carries the DRIVER_INFO
     * signature.
     */
    init {
        setSignature(DispatchType.DRIVER_INFO)
    }
}
