/*
 * Gson-mapped, serializable response holding a nullable list of order details and a nullable
 * Life55688Result, both null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderDetailsListObj(
        @SerializedName("OrderDetails")
        val orderDetails: List<OrderDetailsObj>? = null,
        @SerializedName("Life55688Result")
        val life55688Result: Life55688ResultObj? = null
) : Serializable
