/*
 * Data class carrying a friend account and a nickname, which Gson writes as FriendAcct and
 * NickName; both default to null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class CustFriendEditRequest(
    @SerializedName("FriendAcct")
    var friendAcct: String? = null,
    @SerializedName("NickName")
    var nickName: String? = null
) : BaseRequest()
