package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.DevOTPObj
import dbx.weltavan.v9.base.model.base.BaseResult

// Device OTP 寫入
data class DevOTPResult(
        @SerializedName("Data") var data: DevOTPObj? = null
) : BaseResult()
