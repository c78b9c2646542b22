/*
 * Gson-mapped response whose "Data" key holds a BindCardDataObj; other fields come from
 * BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.BindCardDataObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class CheckBindCardResult(
    @SerializedName("Data")
    var data: BindCardDataObj? = null
) : BaseResult()
