/*
 * Gson response model that wraps a SinoRecordObj under "Data" and is reassignable after parsing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.SinoRecordObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class SinoPacHistoryRecordsResult(
    @SerializedName("Data")
    var data: SinoRecordObj? = null
) : BaseResult()
