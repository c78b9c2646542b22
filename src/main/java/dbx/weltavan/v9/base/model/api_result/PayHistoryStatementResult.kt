package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PayStatementObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * The statement is null when the response has no "Data" key.
 */
data class PayHistoryStatementResult(
    @SerializedName("Data")
    val data: PayStatementObj? = null
) : BaseResult()
