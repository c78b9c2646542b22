/*
 * Request body with optional car ids as a mutable list and an integer show type, both settable
 * after construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class SuggestionMsgTypeListRequest(
    @SerializedName("CarIds")
    var carIds: MutableList<Int>? = null,
    @SerializedName("ShowType")
    var showType: Int? = null
) : BaseRequest()
