package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * 取得使用者設定
 */
data class GetUserSettingRequest(
    @SerializedName("IMEI")
    val imei: String? = null
):BaseRequest()
