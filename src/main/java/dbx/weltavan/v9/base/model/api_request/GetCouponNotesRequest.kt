/*
 * Request body sending one optional coupon code, which Gson writes under the CouponCode key.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetCouponNotesRequest(
    // 優惠卷代號
    @SerializedName("CouponCode")
    val couponCode: String? = null
) : BaseRequest()
