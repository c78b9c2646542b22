/*
 * Gson response model whose share URL comes from "Url" and stays reassignable.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class ShareRouteUrlResult(
    @SerializedName("Url")
    var url: String? = null
) : BaseResult()
