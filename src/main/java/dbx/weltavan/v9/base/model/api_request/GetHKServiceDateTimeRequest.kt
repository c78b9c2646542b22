/*
 * Carries one optional name, sent by Gson under the JSON key "HKName".
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetHKServiceDateTimeRequest(
    @SerializedName("HKName")
    val hKName: String? = null
) : BaseRequest()
