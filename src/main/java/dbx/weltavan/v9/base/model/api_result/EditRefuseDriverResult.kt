package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDTOObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 司機被拒絕名單訂單資訊 API 回傳結果資料
 */
data class EditRefuseDriverResult(

    /**
     * List of RefuseDto
     */
    @SerializedName("Data")
    val data: List<RefuseDTOObj>? = null,

    /**
     * 拒絕原因
     */
    @SerializedName("Cause")
    val cause: HashMap<Int, String>? = null

) : BaseResult()
