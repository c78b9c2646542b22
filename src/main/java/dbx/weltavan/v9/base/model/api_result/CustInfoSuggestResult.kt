package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

////取得客戶線索回饋
data class CustInfoSuggestResult(
        @SerializedName("RespText") var respText: String? = null
) : BaseResult()
