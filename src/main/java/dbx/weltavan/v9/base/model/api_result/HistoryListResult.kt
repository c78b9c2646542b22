/*
 * Gson response wrapper whose "Data" key becomes a nullable, reassignable TaxiDataHistoryObj,
 * extending BaseResult's shared response fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.TaxiDataHistoryObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class HistoryListResult(
    @SerializedName("Data")
    var data: TaxiDataHistoryObj? = null) : BaseResult()
