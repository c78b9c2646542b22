/*
 * Gson maps the Mode and Payments JSON keys onto these mutable fields, and a key missing from the
 * JSON leaves its field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentInfoObj(
    @SerializedName("Mode")
    var mode: Int? = null,

    @SerializedName("Payments")
    var payments: List<PayOptInfoObj>? = null,
) : Serializable
