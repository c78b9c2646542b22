package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * 共享行程(GPS追蹤)
 */
data class SetSharingStatusRequest(
    @SerializedName("JobID")
    val jobId: List<String>? = null,
    @SerializedName("LocationSharingType")
    val locationSharingType: Int? = null,
) : BaseRequest()
