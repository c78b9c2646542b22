/*
 * Request body naming a job id and a data source; both default to null and may be left unset.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetCancelReasonsRequest(
    //取消單號
    @SerializedName("JobId")
    var jobId: String? = null,
    //資料來源
    @SerializedName("DataSource")
    var dataSource: Int? = null
) : BaseRequest()
