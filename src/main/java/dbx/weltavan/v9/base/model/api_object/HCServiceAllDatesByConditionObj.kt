/*
 * Wraps a list of ServiceAllDatesObj with a Life55688ResultObj, both read-only and nullable, as
 * Gson maps them.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class HCServiceAllDatesByConditionObj(
    @SerializedName("ServiceAllDates")
    val serviceAllDates: List<ServiceAllDatesObj>? = null,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj?= null
)
