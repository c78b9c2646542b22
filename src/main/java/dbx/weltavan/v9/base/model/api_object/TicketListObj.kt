/*
 * Gson-mapped ticket lists split into UseTicket and UnUseTicket. A list missing from the JSON
 * stays null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TicketListObj(
    @field:SerializedName("UseTicket")
    var useTicket    : List<TicketObj>? = null ,

    @field:SerializedName("UnUseTicket")
    var unUseTicket    : List<TicketObj>? = null

    ):Serializable
