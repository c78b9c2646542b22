/*
 * Gson maps a ChatTokenInfo from the JSON key Data onto BaseResult, and data defaults to null when
 * that key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ChatTokenInfo
import dbx.weltavan.v9.base.model.base.BaseResult

data class MemberGetChatTokenInfoResult(
    @SerializedName("Data")
    val data: ChatTokenInfo? = null
): BaseResult()
