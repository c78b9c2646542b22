/*
 * Describes one Gson-mapped payment detail entry: an integer type plus four string fields.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Missing keys leave fields null, including the integer type.
 */
data class PaymentDetailObj(
    @SerializedName("Type")
    val type: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Value")
    val value: String? = null,
    @SerializedName("RefInfo")
    val refInfo: String? = null,
    @SerializedName("TicketVendor")
    val ticketVendor: String? = null
) : Serializable
