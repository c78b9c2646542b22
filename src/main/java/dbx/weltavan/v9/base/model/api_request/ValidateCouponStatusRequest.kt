package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * CHECK (VALIDATE) COUPON CODE
 */
data class ValidateCouponStatusRequest(

    @SerializedName("CouponCode")
    val couponCode: String? = null

) : BaseRequest()
