/*
 * Holds cancellation reason keys, required in the constructor, plus an optional fee, a
 * fee-required flag and reason codes.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class CancelReasonObj(
    @SerializedName("ReasonKeys")
    val reasonKeys: List<String>,
    @SerializedName("CancelFee")
    val cancelFee: Int? = null,
    @SerializedName("IsFeeRequired")
    val isFeeRequired: Boolean? = null,
    @SerializedName("ReasonCode")
    val reasonCode: List<String>? = null
)
