/*
 * Gson model of a payment method; type and name must be passed explicitly, while both IDs default
 * to null.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentInfo(
        @SerializedName("Type") val type: Int?,
        @SerializedName("Name") val name: String?,
        @SerializedName("PaymentId") val paymentId: Int? = null,
        @SerializedName("ParentPaymentId") val parentPaymentId: Int? = null
) : Serializable
