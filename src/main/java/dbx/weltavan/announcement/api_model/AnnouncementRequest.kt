/*
 * Body of the announcement ID lookup, serialized by Gson under the SerializedName keys; the
 * userId, accessToken and signature set on it are inherited from DispatchBaseReq.
 */
package dbx.weltavan.announcement.api_model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq

data class AnnouncementRequest(
    @SerializedName("MobileOs")
    var mobileOs: Int? = null,
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("HideIDs")
    var hideIDs: ArrayList<Int>? = null
) : DispatchBaseReq()
