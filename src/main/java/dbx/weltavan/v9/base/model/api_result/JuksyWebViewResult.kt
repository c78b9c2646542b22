/*
 * Response wrapper whose Data field Gson maps to a JuksyWebObj, extending the shared BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.JuksyWebObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class JuksyWebViewResult(
    @SerializedName("Data")
    var data: JuksyWebObj? = null

) : BaseResult()
