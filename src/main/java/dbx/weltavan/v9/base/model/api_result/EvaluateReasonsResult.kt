package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 司機評斷理由 API 回傳結果資料
 */
data class EvaluateReasonsResult(
    @SerializedName("Data")
    val data: List<EvaluateRateObj>? = null
) : BaseResult()
