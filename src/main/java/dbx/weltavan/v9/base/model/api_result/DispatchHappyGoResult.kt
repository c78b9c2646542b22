/*
 * Carries a dispatch response with a numeric bind code and its message, both null when the JSON
 * omits them.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class DispatchHappyGoResult(
        @SerializedName("BindCode") var bindCode: Int? = null,
        @SerializedName("BindMsg") var bindMsg: String? = null
) : BaseResult()
