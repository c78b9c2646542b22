/*
 * Holds the fees and payment amount of a JSON response, mapped by Gson through each SerializedName
 * key.
 */
package com.business.globalexpress.data.model.api.api_obj

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key gives null; amounts are whole Int
 * values.
 */
data class PaymentObj(
    @SerializedName("PaymentType") val paymentType: String? = null,

    @SerializedName("Discount") val discount: Int? = null,

    @SerializedName("DeliveryFee") val deliveryFee: Int? = null,

    @SerializedName("ReturnFee") val returnFee: Int? = null,

    @SerializedName("CancelFee") val cancelFee: Int? = null,

    @SerializedName("TotalFee") val totalFee: Int? = null,

    @SerializedName("PaymentAmt") val paymentAmt: Int? = null,

    @SerializedName("SpecialContent") val specialContent: SpecialObj? = null
)
