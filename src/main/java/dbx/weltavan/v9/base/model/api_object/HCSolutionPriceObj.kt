/*
 * Holds a Gson-parsed price response: a Life55688ResultObj, three integer prices, and service date
 * and time strings.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent JSON keys leave fields null; only the date and time can be reassigned.
 */
data class HCSolutionPriceObj(
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null,
    @SerializedName("SolutionPrice")
    val solutionPrice: Int? = null,
    @SerializedName("CouponPrice")
    val couponPrice: Int? = null,
    @SerializedName("ComputePrice")
    val computePrice: Int? = null,
    @SerializedName("ServiceDate")
    var serviceDate: String? = null,
    @SerializedName("ServiceTime")
    var serviceTime: String? = null
) : Serializable
