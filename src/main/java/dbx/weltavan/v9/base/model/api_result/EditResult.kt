package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.TipInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 可編輯訂單資訊 API 回傳結果資料
 */
data class EditResult(

    /**
     * 可編輯項目
     */
    @SerializedName("Data")
    val data: TipInfoObj? = null

) : BaseResult()
