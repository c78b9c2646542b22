/*
 * Happy Go dispatch request; with no @SerializedName, its JSON keys follow Gson's field naming for
 * data and otpCode.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

class DispatchHappyGoRequest: BaseRequest() {
    var data: HappyGoInfoObj? = null
    var otpCode: String? = null
}
