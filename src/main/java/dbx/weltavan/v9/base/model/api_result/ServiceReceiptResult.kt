package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ServiceReceiptObj
import dbx.weltavan.v9.base.model.base.BaseResult

/*
* 美編好差評_發票申請
* */
data class ServiceReceiptResult(
    @SerializedName("Data")
    val data: ServiceReceiptObj? = null
) : BaseResult()
