/*
 * Groups a payment statement into four Gson-mapped lists of StatementObj, one list per JSON detail
 * key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Absent lists stay null rather than empty, and serializing needs StatementObj to be Serializable
 * too.
 */
data class PayStatementObj(
    @SerializedName("PaymentDetail")
    val paymentDetail: List<StatementObj>? = null,
    @SerializedName("RewardDetail")
    val rewardDetail: List<StatementObj>? = null,
    @SerializedName("DiscountDetail")
    val discountDetail: List<StatementObj>? = null,
    @SerializedName("AmountDetail")
    val amountDetail: List<StatementObj>? = null
) : Serializable
