/*
 * Lists favourite-address ids under the Id key, and construction calls setKeyToken before the
 * caller fills the list.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class MyFavoriteAddrDeleteRequest(
    @SerializedName("Id")
    var id: MutableList<Int>? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
