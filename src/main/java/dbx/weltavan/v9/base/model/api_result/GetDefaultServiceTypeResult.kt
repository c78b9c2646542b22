/*
 * Holds a parsed response in which Gson fills data from the JSON key "Data", with null as its
 * default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ServiceTypeObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetDefaultServiceTypeResult(

    @SerializedName("Data")
    val data: ServiceTypeObj? = null

) : BaseResult()
