package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.PaymentInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Payment methods are null, not empty, when "Data" is missing.
 */
data class PaymentMethodResult(
    @SerializedName("Data")
    var data: List<PaymentInfoObj>? = null
) : BaseResult()
