/*
 * Estimate response with DataList parsed into DataListItem entries and Data left untyped; both are
 * null if absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class EstimatedExResult(

        @field:SerializedName("DataList")
        val dataList: List<DataListItem>? = null,

        @field:SerializedName("Data")
        val data: Any? = null
) : BaseResult()
