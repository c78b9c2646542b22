/*
 * Request that extends BaseRequest and sends a CheckAvatarRequestItem under the JSON key Data.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class CheckAvatarRequest : BaseRequest() {
    @SerializedName("Data")
    var data: CheckAvatarRequestItem = CheckAvatarRequestItem()
}
