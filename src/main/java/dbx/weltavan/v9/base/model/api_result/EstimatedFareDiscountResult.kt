package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GetTicketInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 預估總金額優惠代碼 API 回傳結果資料
 */
data class EstimatedFareDiscountResult(
    @SerializedName("Data")
    val data: GetTicketInfoObj? = null
) : BaseResult()
