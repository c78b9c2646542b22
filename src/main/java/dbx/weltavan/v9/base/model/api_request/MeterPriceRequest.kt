/*
 * Carries a driver number with fee and price as a request body, and its init block calls
 * setSignature with DispatchType.QUERY as each instance is built.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class MeterPriceRequest : BaseRequest() {

    @SerializedName("DriverNumber")
    var driverNumber: String? = null

    @SerializedName("Fee")
    var fee: Int? = null

    @SerializedName("Price")
    var price: Int? = null

    init {
        setSignature(DispatchType.QUERY)
    }
}
