/*
 * Describes a payment option decoded from JSON by Gson, with every field nullable and defaulting
 * to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * subPayment nests more options of this same type, so options can form a tree as deep as the JSON
 * goes. A null or empty list has no children, and the whole tree stays Serializable because every
 * node is this class.
 */
data class PayOptInfoObj(
        @SerializedName("PaidType")
        val paidType: Int? = null,
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("Icon")
        val icon: String? = null,
        @SerializedName("Memo")
        val memo: String? = null,
        @SerializedName("IsAvailable")
        val isAvailable: Boolean? = null,
        @SerializedName("SubPayment")
        val subPayment: List<PayOptInfoObj>? = null,
        @SerializedName("PaymentId")
        val paymentId: Int? = null
) : Serializable
