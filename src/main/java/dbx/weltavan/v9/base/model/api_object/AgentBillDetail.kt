/*
 * Carries the fare parts of an agent bill, which Gson fills from the JSON keys named in each
 * annotation; every field defaults to null when its key is missing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nothing is derived here: basicFareAfterPeakRatio is read from the payload.
 */
data class AgentBillDetail(
    @SerializedName(value = "AgentType")
    val agentType: Int? = null,

    @SerializedName(value = "BasicFare")
    val basicFare: Int? = null,

    @SerializedName(value = "ExceedFare")
    val exceedFare: Int? = null,

    @SerializedName(value = "WaitFare")
    val waitFare: Int? = null,

    @SerializedName(value = "PeakRatio")
    val peakRatio: Double? = null,

    @SerializedName(value = "BonusFare")
    val bonusFare: Int? = null,

    @SerializedName(value = "PlatformFee")
    val platformFee: Int? = null,

    @SerializedName(value = "BasicFareAfterPeakRatio")
    val basicFareAfterPeakRatio: Int? = null
) : Serializable
