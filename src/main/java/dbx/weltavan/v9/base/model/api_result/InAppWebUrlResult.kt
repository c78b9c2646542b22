/*
 * Gson response wrapper that binds the JSON "Data" key to a nullable, read-only InAppWebUrlObj
 * within a BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.InAppWebUrlObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class InAppWebUrlResult(
    @SerializedName("Data")
    val data: InAppWebUrlObj? = null) : BaseResult()
