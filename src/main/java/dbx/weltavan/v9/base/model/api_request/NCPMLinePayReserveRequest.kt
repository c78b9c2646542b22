/*
 * Request body for a reservation, with four nullable fields that Gson writes under the capitalized
 * keys in SerializedName; unlike the other requests here it has no init block calling setKeyToken.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

@Suppress("ConstructorParameterNaming")
@Keep
data class NCPMLinePayReserveRequest (
    @SerializedName("OrderId")
    var orderId: String? = null,
    @SerializedName("ConfirmUrl")
    var confirmUrl: String? = null,
    @SerializedName("CancelUrl")
    var cancelUrl: String? = null,
    @SerializedName("ProductName")
    var productName: String? = null
) : BaseRequest()
