/*
 * Gson-mapped extra order data: car type, rate, fee, discount, reminder text, payment amount and
 * credit-payment outcome, all nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrdExInfoObj(
        @SerializedName("CarType")
        val carType: Int? = null,
        @SerializedName("Rate")
        val rate: Number? = null,
        @SerializedName("Fee")
        val fee: Int? = null,
        @SerializedName("Discount")
        val discount: Int? = null,
        @SerializedName("SoSweetRemind")
        val soSweetRemind: String? = null,
        @SerializedName("PayAmt")
        val payAmt: Number? = null,
        @SerializedName("IsCreditPaySuccess")
        val isCreditPaySuccess: Boolean? = null,
        @SerializedName("FailCode")
        val failCode: Int? = null
) : Serializable
