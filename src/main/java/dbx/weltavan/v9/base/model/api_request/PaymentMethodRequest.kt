/*
 * Request body with Gson-named fields: nullable integer lists for mode and special role, plus an
 * optional geocoded origin under "From".
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class PaymentMethodRequest(
    @SerializedName("Mode")
    var mode: MutableList<Int>? = null,
    @SerializedName("From")
    var from: GISGeocodeObj? = null,
    @SerializedName("SpecialRole")
    var specialRole: MutableList<Int>? = null,
): BaseRequest() {
    init {
        // Runs on each constructor call, so every request built here gets the SETTINGS dispatch
        // type from BaseRequest's setSignature.
        setSignature(DispatchType.SETTINGS)
    }
}
