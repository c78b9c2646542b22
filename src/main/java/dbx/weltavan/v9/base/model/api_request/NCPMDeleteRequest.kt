/*
 * Names a payment record by its PaymentID, null by default, and construction calls setKeyToken
 * from BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMDeleteRequest(
    @SerializedName("PaymentID")
    var paymentID: Int? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
