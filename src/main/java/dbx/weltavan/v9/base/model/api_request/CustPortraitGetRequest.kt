/*
 * Portrait-fetch request whose "Data" is a string-to-integer map; init calls setKeyToken after
 * data is assigned.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class CustPortraitGetRequest(
    @SerializedName("Data")
    var data: Map<String, Int>? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
