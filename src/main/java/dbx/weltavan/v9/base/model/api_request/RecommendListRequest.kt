package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Mode           模式
 * Keyword        關鍵字搜尋
 * Lat            緯度
 * Lng            經度
 */
data class RecommendListRequest(
    @SerializedName("Keyword")
    var keyword: String? = null,
    @SerializedName("Lat")
    var latitude: Double? = null,
    @SerializedName("Lng")
    var longitude: Double? = null,
    @SerializedName("Mode")
    var mode: Int? = null,
    @SerializedName("ScenarioType")
    var scenarioType: Int? = null
):BaseRequest()
