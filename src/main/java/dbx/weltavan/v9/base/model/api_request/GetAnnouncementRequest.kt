/*
 * Request for the announcements for an app version and a position.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** The announcements for this app version and where the rider is. */
class GetAnnouncementRequest : BaseRequest() {
    /**
     * Sent as text; null fields are left out of the body by the default Gson.
     */
    @SerializedName("AppVersion")
    var appVersion: String? = null

    @SerializedName("Lat")
    var lat: Double? = null

    @SerializedName("Lng")
    var lng: Double? = null
}
