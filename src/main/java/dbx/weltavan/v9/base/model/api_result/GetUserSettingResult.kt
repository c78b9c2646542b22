/*
 * Maps "Data" onto UserSetting, which resolves from this same package because no import names it.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetUserSettingResult(
    @SerializedName("Data")
    var data: UserSetting? =  null
) : BaseResult()
