/*
 * Request body with one nullable flag, which Gson writes under the key UseSuperApp.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

class AddSplittingTrafficListRequest : BaseRequest() {

    init {
        // Runs during construction, before the useSuperApp initializer declared below it.
        setSignature(DispatchType.SUPER_APP)
    }

    @SerializedName("UseSuperApp")
    var useSuperApp: Boolean? = null
}
