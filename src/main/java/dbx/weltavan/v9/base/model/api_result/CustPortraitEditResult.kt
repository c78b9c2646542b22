package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

/// 客戶畫像、習慣儲存
data class CustPortraitEditResult(
        @SerializedName("Version") var version: Int? = null
) : BaseResult()
