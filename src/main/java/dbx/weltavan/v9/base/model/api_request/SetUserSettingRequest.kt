/*
 * Request body pairing a complete UserSetting object, which is required, with an optional IMEI
 * string.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_result.UserSetting
import dbx.weltavan.v9.base.model.base.BaseRequest

data class SetUserSettingRequest(
    @SerializedName("UserSetting")
    val userSetting: UserSetting,
    @SerializedName("IMEI")
    val imei: String? = null,
) : BaseRequest()
