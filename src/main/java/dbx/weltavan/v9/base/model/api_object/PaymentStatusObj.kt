/*
 * Holds a payment's result as Gson parses it: its type, status, amount and line details.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Amount is an Int here, and the pay type arrives both as a numeric code and as text.
 */
data class PaymentStatusObj(
    @SerializedName("PayType")
    val payType: Int? = null,
    @SerializedName("Status")
    val status: Int? = null,
    @SerializedName("AASCode")
    val aasCode: Int? = null,
    @SerializedName("AASTranNo")
    val aasTranNo: String? = null,
    @SerializedName("Amount")
    val amount: Int? = null,
    @SerializedName("Detail")
    val detail: List<PaymentDetailObj>? = null,
    @SerializedName("PayTypeString")
    val payTypeString: String? = null,
) : Serializable
