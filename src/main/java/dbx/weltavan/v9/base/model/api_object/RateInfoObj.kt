/*
 * Gson maps a rate breakdown from JSON: a decimal rate, a final price kept as a string, a peak
 * flag and integer fee parts.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, and Java serialization of this object succeeds only if the nested
 * AgentBillDetail is also Serializable.
 */
data class RateInfoObj(

    @SerializedName("Rate")
    val rate: Double? = null,

    @SerializedName("FinalPrice")
    val finalPrice: String? = null,

    @SerializedName("IsPeakRate")
    val isPeakRate: Boolean? = null,

    @SerializedName("BabySeat")
    val babySeat: Int? = null,

    @SerializedName("FeeCharge")
    val feeCharge: Int? = null,

    @SerializedName("PlatformFee")
    val platformFee: Int? = null,

    @SerializedName("ServiceFee")
    val serviceFee: Int? = null,

    @SerializedName("TaskFee")
    val taskFee: Int? = null,

    @SerializedName("ReserveFee")
    val reserveFee: Int? = null,

    @SerializedName("AgentBillDetail")
    val agentBillDetail: AgentBillDetail? = null


) : Serializable
