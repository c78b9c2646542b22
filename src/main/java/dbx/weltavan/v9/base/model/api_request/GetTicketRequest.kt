/*
 * Carries only an optional, mutable app version string, sent by Gson as "AppVersion".
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetTicketRequest(
        @SerializedName("AppVersion")
        var appVersion:String? = null
):BaseRequest()
