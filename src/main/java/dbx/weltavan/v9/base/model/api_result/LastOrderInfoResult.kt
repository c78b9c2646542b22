/*
 * Gson maps a single OrderCompObj from the JSON key Data, and data stays null when that key is
 * absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class LastOrderInfoResult(
    @SerializedName("Data") val data: OrderCompObj? = null
    ):BaseResult()
