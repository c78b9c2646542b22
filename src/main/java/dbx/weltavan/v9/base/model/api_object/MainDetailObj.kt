/*
 * Groups four StatementObj lists parsed from JSON, one per detail key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its list null, while an empty JSON array gives an empty list.
 */
data class MainDetailObj(
        @SerializedName("RewardDetail")
        val rewardDetail: List<StatementObj>? = null,
        @SerializedName("PaymentDetail")
        val paymentDetail: List<StatementObj>? = null,
        @SerializedName("DiscountDetail")
        val discountDetail: List<StatementObj>? = null,
        @SerializedName("AmountDetail")
        val amountDetail: List<StatementObj>? = null
)
