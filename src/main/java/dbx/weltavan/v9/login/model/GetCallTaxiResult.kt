/*
 * Gson maps the "Data" array into a list of CallTaxiDataObj, with BaseResult supplying the shared
 * response fields.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CallTaxiDataObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCallTaxiResult (
        @SerializedName("Data")
        val data: List<CallTaxiDataObj>? =null)
    :BaseResult()
