/*
 * Adds one AppVersion key to the fields Gson takes from BaseRequest; it stays null until the
 * caller sets it.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** The member's point programmes and their settings, as this app version shows them. */
class PointGetSettingsRequest : BaseRequest() {
    @SerializedName("AppVersion")
    var appVersion: String? = null
}
