/*
 * Gson-parsed payment details: a mode, order and transaction ids, an access token and two Web/App
 * URL pairs.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are read-only and null when their key is missing.
 */
data class LinePayInfoObj(

        @SerializedName("Mode")
        val mode: Int? = null,
        @SerializedName("OrderId")
        val orderId: String? = null,
        @SerializedName("TransactionId")
        val transactionId: String? = null,
        @SerializedName("PaymentAccessToken")
        val paymentAccessToken: String? = null,
        @SerializedName("PaymentUrl")
        val paymentUrl: LinePayPaymentUrlObj? = null,
        @SerializedName("RegKey")
        val regKey: LinePayPaymentUrlObj? = null

) : Serializable
