/*
 * Parses a response whose "OrderList" key holds LifeOrderObj elements, together with a
 * Life55688ResultObj; either stays null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrderListObj(
    @SerializedName("OrderList")
    val orderList: List<LifeOrderObj>? = null,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
) : Serializable
