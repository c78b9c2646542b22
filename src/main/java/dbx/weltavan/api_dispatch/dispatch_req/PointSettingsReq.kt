/*
 * Sends the app version under the JSON key AppVersion through Gson.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import com.google.gson.annotations.SerializedName

class PointSettingsReq : DispatchBaseReq() {
    @SerializedName("AppVersion")
    var appVersion: String? = null
}
