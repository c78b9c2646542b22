/*
 * Response model that Gson fills with a list of TicketObj from the Data key, next to the inherited
 * BaseResult fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class TikListResult(

    @SerializedName("Data")
    var data: List<TicketObj>? = null
): BaseResult()
