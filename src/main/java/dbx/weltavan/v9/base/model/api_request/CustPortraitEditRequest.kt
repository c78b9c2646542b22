/*
 * Portrait-edit request that sends a single string under "Data"; each instance calls setKeyToken
 * when constructed.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class CustPortraitEditRequest(
    @SerializedName("Data")
    var data: String? = null,
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
