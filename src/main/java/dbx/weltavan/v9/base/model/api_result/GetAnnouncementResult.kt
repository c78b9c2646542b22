/*
 * Maps the JSON "Data" key to one AnnouncementDataObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetAnnouncementResult(
    @SerializedName("Data")
    val data: AnnouncementDataObj? = null
) : BaseResult()
