/*
 * Holds one NcpmType integer, null by default, and constructing it also runs setKeyToken from
 * BaseRequest.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMGetRequest(
    @SerializedName("NcpmType")
    var ncpmType: Int? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
