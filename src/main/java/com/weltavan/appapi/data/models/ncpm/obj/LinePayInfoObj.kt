/*
 * Gson model for the Info block of a LINE Pay reply, holding identifiers, an access token and
 * Web/App URLs.
 */
package com.weltavan.appapi.data.models.ncpm.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields default to null, and PaymentUrl and RegKey both parse into LinePayPaymentUrlObj.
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
