package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** The outcome of paying an unpaid ride again: the trade, its amounts, and why it failed. */
data class RePayObj(
    @SerializedName("Status") var status: Boolean? = null,
    @SerializedName("PaymentMethod") var paymentMethod: String? = null,
    @SerializedName("Reward") var reward: Map<String, String>? = null,
    @SerializedName("FailDisplayText") var failDisplayText: FailDisplayTextObj? = null,
    @SerializedName("ActualAmount") var actualAmount: Int? = null,
    @SerializedName("TradeDate") var tradeDate: Long? = null,
    @SerializedName("Discount") var discount: Int? = null,
    @SerializedName("AmountPayable") var amountPayable: Int? = null,
    @SerializedName("ServiceName") var serviceName: String? = null,
    @SerializedName("From") var from: GISGeocodeObj? = null,
    @SerializedName("To") var to: GISGeocodeObj? = null
) : Serializable
