/*
 * Asks for a discount on an estimated fare, pairing a ticket id with the fare as a whole number,
 * under the E_FARE signature.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class EstimatedFareDiscountRequest(
    @SerializedName("TicketId")
    var ticketId: String? = null,

    @SerializedName("EstimatedFares")
    var estimatedFares: Int? = null

) : BaseRequest() {
    init {
        setSignature(DispatchType.E_FARE)
    }
}
