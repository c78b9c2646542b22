/*
 * Request body with one optional IVENO value, whose init block calls setSignature with
 * DispatchType.DRIVER_INFO on every construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class GetCertificationRequest(
    @SerializedName("IVENO")
    var IVENO: String? = null
) : BaseRequest() {
    init {
        setSignature(DispatchType.DRIVER_INFO)
    }
}
