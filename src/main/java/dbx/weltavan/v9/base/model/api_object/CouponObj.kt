/*
 * Describes one coupon read by Gson: name, code, remaining count, price and discount percentage,
 * all of them nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Defaults on every parameter give a no-argument constructor.
 */
data class CouponObj(
    @SerializedName("CouponName")
    val couponName:String? = null,

    @SerializedName("CouponCode")
    val couponCode:String? = null,

    @SerializedName("CouponRemainNumber")
    val couponRemainNumber:Int? = null,

    @SerializedName("CouponPrice")
    val couponPrice:Int? = null,

    @SerializedName("DiscountPercentage")
    val discountPercentage:Float? = null

): Serializable
