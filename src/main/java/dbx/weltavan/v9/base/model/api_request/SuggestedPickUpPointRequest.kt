package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * 建議上車點
 */
data class SuggestedPickUpPointRequest(
    @SerializedName("Lng")
    val lng: Double,
    @SerializedName("Lat")
    val lat: Double,
) : BaseRequest()
