/*
 * Holds a reply parsed by Gson, where the "Data" object maps to data and a missing key leaves it
 * null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.OrderListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetOrderListsResult(
    @SerializedName("Data")
    val data: OrderListObj? = null
) : BaseResult()
