/*
 * Gson reads the JSON key "Data" into data, which stays null when a response leaves that key out.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.CustomerTop5ServiceHKObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCustomerTop5ServiceHKResult(

    @SerializedName("Data")
    val data: CustomerTop5ServiceHKObj? = null

) : BaseResult()
