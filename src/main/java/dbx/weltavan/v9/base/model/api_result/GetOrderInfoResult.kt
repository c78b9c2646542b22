/*
 * Parses a reply whose "ol" array becomes a nullable list, extending SigningBaseResult from this
 * same package.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.OrderList

data class GetOrderInfoResult(
    @SerializedName("ol")
    var ol: List<OrderList>? = null
) : SigningBaseResult()
