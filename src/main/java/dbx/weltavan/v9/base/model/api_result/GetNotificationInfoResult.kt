/*
 * Wraps a reply parsed by Gson. The "Data" object fills data, which callers can replace later
 * because it is a var.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationDataObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetNotificationInfoResult(
    @SerializedName("Data")
    var data: AnnouncementNotificationDataObj? = null
) : BaseResult()
