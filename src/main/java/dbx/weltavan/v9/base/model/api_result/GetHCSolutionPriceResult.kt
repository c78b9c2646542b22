/*
 * Binds the response's JSON "Data" object to data through Gson, leaving null whenever the server
 * omits that key.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HCSolutionPriceObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHCSolutionPriceResult(
    @SerializedName("Data")
    val data: HCSolutionPriceObj? = null

) : BaseResult()
