/*
 * Holds a payment reservation as Gson reads it from JSON: the quote, the method, the discount, the
 * invoice and the confirmation flags.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a missing key leaves that field null instead of
 * failing the parse. Money values such as TotalAmount and DiscountAmount arrive as strings, so any
 * arithmetic on them must parse them first.
 */
data class PaymentReserveObj(

    @SerializedName("Estimate")
    val estimate: String? = null,

    @SerializedName("PaymentMethod")
    val paymentMethod: String? = null,

    @SerializedName("PaidType")
    val paidType: Int? = null,

    @SerializedName("Coupon")
    val coupon: Boolean? = null,

    @SerializedName("Discount")
    val discount: String? = null,

    @SerializedName("TotalAmount")
    val totalAmount: String? = null,

    @SerializedName("DiscountAmount")
    val discountAmount: String? = null,

    @SerializedName("InvoiceIdentifier")
    val invoiceIdentifier: String? = null,

    @SerializedName("InvoiceType")
    val invoiceType: String? = null,

    @SerializedName("LicensePlateConfirmation")
    val licensePlateConfirmation: Boolean? = null,

    @SerializedName("MultipleServicesQueued")
    val multipleServicesQueued: Boolean? = null,

    @SerializedName("ServiceDescription")
    val serviceDescription: String? = null

) : Serializable
