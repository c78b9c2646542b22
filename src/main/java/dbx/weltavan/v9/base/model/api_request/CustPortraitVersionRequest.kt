/*
 * Portrait-version request shaped like the fetch request: a string-to-integer map under "Data",
 * plus setKeyToken on construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class CustPortraitVersionRequest(
    @SerializedName("Data")
    var data: Map<String, Int>? = null,
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
