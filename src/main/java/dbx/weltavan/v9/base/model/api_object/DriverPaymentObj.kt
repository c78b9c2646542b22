/*
 * Carries payment flags from a JSON response, each Boolean paired with a message string whose key
 * adds "Message".
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * With nullable flags, a missing key reads as null rather than false.
 */
data class DriverPaymentObj(
    @SerializedName("BindingPayment")
    var bindingPayment: Boolean? = null,
    @SerializedName("BindingPaymentMessage")
    var bindingPaymentMessage: String? = null,
    @SerializedName("BusinessSignPayment")
    var businessSignPayment: Boolean? = null,
    @SerializedName("BusinessSignPaymentMessage")
    var businessSignPaymentMessage: String? = null
): Serializable
