/*
 * Request body carrying one coupon code under the Gson key CouponCode, null by default.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class ImportCouponCodeRequest(
    @SerializedName("CouponCode")
    var couponCode: String? = null
): BaseRequest()
