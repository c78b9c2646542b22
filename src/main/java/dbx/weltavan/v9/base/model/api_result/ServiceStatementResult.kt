package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ServiceStatementObj
import dbx.weltavan.v9.base.model.base.BaseResult

/*
* 美編好差評_查帳資料查詢
* */
data class ServiceStatementResult(
    @SerializedName("Data")
    val data: ServiceStatementObj? = null
) : BaseResult()
