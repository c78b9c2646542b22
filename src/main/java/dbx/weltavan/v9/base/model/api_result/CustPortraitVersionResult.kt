package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

/// 客戶畫像、習慣最新版本 取得
data class CustPortraitVersionResult(
        @SerializedName("Data") var data: Map<String, Int>? = null
) : BaseResult()
