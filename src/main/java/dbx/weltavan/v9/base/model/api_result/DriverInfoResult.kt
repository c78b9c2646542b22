package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.DriverPaymentObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 司機資訊 結果物件
 */
data class DriverInfoResult(
    @SerializedName("Driver")
    var driver: DriverInfoObj? = null,
    @SerializedName("DriverPayment")
    var driverPayment: DriverPaymentObj? = null
) : BaseResult()
