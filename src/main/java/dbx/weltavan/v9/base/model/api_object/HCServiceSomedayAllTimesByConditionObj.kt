/*
 * Wraps ServiceAllTimesObj entries and a Life55688ResultObj; unlike the result, the list is
 * non-nullable and has no default.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class HCServiceSomedayAllTimesByConditionObj(
    @SerializedName("ServiceAllTimes")
    val serviceAllTimes: List<ServiceAllTimesObj>,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj?= null
)
