/*
 * Holds a fee lookup result that Gson fills from the Rate, SuggestedNormalFee and
 * CanApplyNormalFee keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Missing keys leave the fields at their null defaults.
 */
data class SearchFeeInfo(
    @SerializedName("Rate")
    val rate: Double? = null,
    @SerializedName("SuggestedNormalFee")
    val suggestedNormalFee: Int? = null,
    @SerializedName("CanApplyNormalFee")
    val canApplyNormalFee: Boolean? = null
) : Serializable {

}
