/*
 * Holds one service receipt as Gson reads it, with null for any key the JSON lacks.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The var fields can be reassigned after parsing, and equals and hashCode change with them; Java
 * serialization also needs PaymentBodyObj to be Serializable.
 */
data class ServiceReceiptObj(
    @SerializedName("ServiceType")
    var serviceType: Int? = null,
    @SerializedName("ServiceName")
    var serviceName: String? = null,
    @SerializedName("BookTime")
    var bookTime: Long? = null,
    @SerializedName("ActualAmount")
    var actualAmount: Int? = null,
    @SerializedName("ServiceStatus")
    var serviceStatus: String? = null,
    @SerializedName("PaymentBody")
    var paymentBody: PaymentBodyObj? = null,
    @SerializedName("IsReserve")
    var isReserve: Boolean? = null,
) : Serializable
