/*
 * Describes one quotation as Gson parses it: an id, a fee status flag, integer fees with a remark,
 * a FeeDetailObj list and an expiry.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.FeeDetailObj
import com.google.gson.annotations.SerializedName

data class QuotationObj(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("feeStatus") val feeStatus: Boolean? = null,
    @SerializedName("fee") val fee: Int? = null,
    @SerializedName("final_fee") val finalFee: Int? = null,
    @SerializedName("final_fee_remark") val finalFeeRemark: String? = null,
    @SerializedName("FeeDetail") val feeDetail: List<FeeDetailObj>? = null,
    //精确过期时间 固定
    @SerializedName("ExpireTime") val expireTime: String? = null,
    @SerializedName("ExpireTime_TimeStamp") val expireTimeTimeStamp: Long? = null,
)
