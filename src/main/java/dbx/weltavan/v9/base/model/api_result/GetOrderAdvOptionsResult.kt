/*
 * Carries a reply parsed by Gson, mapping the "Data" object onto data; the other reply fields come
 * from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.OrderAdvOptionsObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetOrderAdvOptionsResult(
    @SerializedName("Data")
    val data: OrderAdvOptionsObj? = null
) : BaseResult()
