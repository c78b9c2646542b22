/*
 * Holds a service card listing as Gson reads it; each field maps from the JSON key in its
 * annotation and stays null when that key is missing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this class is not Serializable, and its val fields cannot change
 * after parsing.
 */
data class ServiceCardListObj(
    @SerializedName("IsPeakTime")
    val isPeakTime: Boolean? = null,
    @SerializedName("Direction")
    val direction: String? = null,
    @SerializedName("CouponDiscountText")
    val couponDiscountText: String? = null,
    @SerializedName("PointDiscountText")
    val pointDiscountText: String? = null,
    @SerializedName("Period")
    val period: PeriodInfoObj? = null,
    @SerializedName("QuoteExpires")
    val quoteExpires: Long? = null,
    @SerializedName("ServiceCardList")
    val serviceCardList: List<ServiceCardCategoryObj>? = null,
)
