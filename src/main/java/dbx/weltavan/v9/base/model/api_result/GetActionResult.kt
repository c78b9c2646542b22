/*
 * Maps the JSON "Data" key to a single ActionObj, which is null by default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetActionResult(
    @SerializedName("Data")
    val data: ActionObj? = null
) : BaseResult()
