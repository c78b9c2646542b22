/*
 * Gson-mapped rating: a "Rate" number plus its reason entries, null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EvaluateRateObj(
    @SerializedName("Rate")
    val rate: Int? = null,

    @SerializedName("Reasons")
    val reasons: List<EvaluateReasonObj>? = null
) : Serializable
