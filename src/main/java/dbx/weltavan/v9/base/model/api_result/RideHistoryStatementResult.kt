package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.RideStatementObj
import dbx.weltavan.v9.base.model.base.BaseResult

/*
* 搭乘記錄_本日/查帳(明細)
* */
data class RideHistoryStatementResult(
    @SerializedName("Data")
    val data: RideStatementObj? = null
) : BaseResult()
