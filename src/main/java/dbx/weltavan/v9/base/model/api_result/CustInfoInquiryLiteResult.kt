package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CustInfoLiteObj
import dbx.weltavan.v9.base.model.base.BaseResult

////客戶資料Lite
data class CustInfoInquiryLiteResult(
        @SerializedName("Data") var data: CustInfoLiteObj? = null
) : BaseResult()
