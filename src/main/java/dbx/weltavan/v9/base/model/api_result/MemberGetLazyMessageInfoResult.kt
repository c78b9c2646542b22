/*
 * Gson maps the response's "Data" array onto a nullable list of LazyMessage, next to whatever
 * BaseResult declares.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LazyMessage
import dbx.weltavan.v9.base.model.base.BaseResult

data class MemberGetLazyMessageInfoResult(
    @SerializedName(value = "Data")
    val data: List<LazyMessage>? = null
) : BaseResult()
