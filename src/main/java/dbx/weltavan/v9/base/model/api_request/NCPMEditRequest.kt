/*
 * Wraps an NCPMObj under the Data key, and its init block calls setKeyToken from BaseRequest as
 * each instance is created.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMEditRequest(
    @SerializedName("Data")
    var data: NCPMObj? = null
) : BaseRequest() {

    init {
        setKeyToken()
    }
}
