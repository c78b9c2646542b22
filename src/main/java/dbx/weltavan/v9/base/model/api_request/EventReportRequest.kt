/*
 * Carries an Id and an AnnouncementEvent value. Both are nullable integers that start as null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class EventReportRequest : BaseRequest() {
    @SerializedName("Id")
    var id: Int? = null

    @SerializedName("AnnouncementEvent")
    var announcementEvent: Int? = null
}
