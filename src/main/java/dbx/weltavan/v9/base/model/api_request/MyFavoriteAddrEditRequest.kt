/*
 * Wraps one favourite-address object under the Data key for an edit request, and its init block
 * calls setKeyToken as the instance is built.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.base.BaseRequest

data class MyFavoriteAddrEditRequest(
    @SerializedName("Data")
    var data: MyFavoriteAddressObj? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
