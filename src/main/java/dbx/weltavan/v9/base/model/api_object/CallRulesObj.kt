/*
 * Carries fare estimates, a job service number and a peak-rate flag, each nullable and null by
 * default.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class CallRulesObj(
    @SerializedName("EstimatedFares")
    val estimatedFares: List<EstimatedFaresObj>? = null,
    @SerializedName("JobService")
    val jobService: Int? = null,
    @SerializedName("IsPeakRate")
    val isPeakRate: Boolean? = null
)
