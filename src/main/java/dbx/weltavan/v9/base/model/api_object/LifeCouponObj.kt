/*
 * Gson-mapped, serializable response pairing a nullable coupon list with a nullable
 * Life55688Result object; either one is null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LifeCouponObj(
        @SerializedName("Coupon")
        val coupon: List<CouponObj>? = null,
        @SerializedName("Life55688Result")
        val life55688Result: Life55688ResultObj? = null
) : Serializable
