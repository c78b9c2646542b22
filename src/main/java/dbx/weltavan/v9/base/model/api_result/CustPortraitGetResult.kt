package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

/// 客戶畫像、習慣查詢
data class CustPortraitGetResult(
        @SerializedName("Data") var data: Map<String,String>? =  null
) : BaseResult()
