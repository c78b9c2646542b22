/*
 * Maps the "Data" object of a reply parsed by Gson onto data, which stays null if absent;
 * everything else comes from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.OrderDetailsListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetOrderDetailsResult(
    @SerializedName("Data")
    val data: OrderDetailsListObj? = null
) : BaseResult()
