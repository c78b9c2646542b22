/*
 * Gson maps a MemberCheckRegistrationResultObj from the JSON key Data, null when the key is
 * absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class MemberCheckResult(
    @SerializedName("Data") val data: MemberCheckRegistrationResultObj? = null
):BaseResult()
