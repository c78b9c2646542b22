/*
 * Carries a payment body read from JSON by Gson: a title, four DetailObj lists and two integer
 * fields.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Properties are var, so a parsed instance can be changed in place, and any absent key stays null.
 */
data class PaymentBodyObj(
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("PaymentDetails")
    var paymentDetails: List<DetailObj>? = null,
    @SerializedName("RewardDetails")
    var rewardDetails: List<DetailObj>? = null,
    @SerializedName("DiscountDetails")
    var discountDetails: List<DetailObj>? = null,
    @SerializedName("ExtraChargeDetails")
    var extraChargeDetails: List<DetailObj>? = null,
    @SerializedName("ActualPrice")
    var actualPrice: Int? = null,
    @SerializedName("TransactionStatus")
    var transactionStatus: Int? = null
) : Serializable
