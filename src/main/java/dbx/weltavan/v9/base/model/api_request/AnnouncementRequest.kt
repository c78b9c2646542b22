/*
 * Data class holding three nullable fields that Gson writes under MobileOs, AppVersion and
 * HideIDs.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

import java.util.ArrayList

data class AnnouncementRequest(
    @SerializedName("MobileOs")
    var mobileOs: Int? = null,
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("HideIDs")
    var hideIDs: ArrayList<Int>? = null
) : BaseRequest()
