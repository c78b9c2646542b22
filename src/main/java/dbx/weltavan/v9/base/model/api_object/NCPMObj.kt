/*
 * Holds one saved payment method as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves its property
 * null rather than failing.
 */
data class NCPMObj(
    @SerializedName("PaymentID")
    var paymentID: Int? = null,
    @SerializedName("PayType")
    var payType: String? = null,
    @SerializedName("CustomName")
    var customName: String? = null,
    @SerializedName("DisplayText")
    var displayText: String? = null,
    @SerializedName("Expired")
    var expired: Boolean? = null,
    @SerializedName("Content")
    var content: NCPMCreditCardObj? = null,
    @SerializedName("Icon")
    var icon: String? = null,
    @SerializedName("OfferDesc")
    var offerDesc: String? = null,
    @SerializedName("Rebind")
    var rebind: Boolean? = null,
    @SerializedName("LastFourNumber")
    var lastFourNumber: String? = null
) : Serializable
