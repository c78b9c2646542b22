/*
 * Carries a reply parsed by Gson, whose "Data" object becomes data, a var that callers can
 * overwrite after parsing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.TicketListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetTicketResult(
    @SerializedName("Data")
    var data: TicketListObj? = null
) : BaseResult()
