/*
 * Request for order-info settings: orderInfoSvc and type hold lists of integer codes, from a
 * geocoded location and appVersion a version string, each under a capitalized key.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

@Suppress("ConstructorParameterNaming")
@Keep
data class OrderInfoPageRequest(
    @SerializedName("OrderInfoSvc")
    var orderInfoSvc: List<Int>? = null,
    @SerializedName("Type")
    var type: List<Int>? = null,
    @SerializedName("From")
    var from: GISGeocodeObj? = null,
    @SerializedName("AppVersion")
    var appVersion: String? = null
) : BaseRequest() {
    /**
     * Signs with DispatchType.SETTINGS rather than calling setKeyToken, after BaseRequest's
     * constructor has run.
     */
    init {
        setSignature(DispatchType.SETTINGS)
    }
}
