/*
 * Gson-mapped coupon validation result with a numeric status, status text and a nested
 * Life55688ResultObj, each left null when the JSON omits it.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ValidateCouponStatusObj(
    @SerializedName("StatusCode")
    val statusCode: Int? = null,
    @SerializedName("CouponStatus")
    val couponStatus: String? = null,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
) : Serializable
