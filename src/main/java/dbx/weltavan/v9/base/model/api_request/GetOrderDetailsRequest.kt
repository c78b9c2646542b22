/*
 * Wraps one optional order identifier, sent as "OrderID"; Gson omits it by default when null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetOrderDetailsRequest(

    @SerializedName("OrderID")
    val orderID: String?=null

):BaseRequest()
