/*
 * Response envelope pairing a Life55688ResultObj with one HKServiceDateTimesObj; both are
 * nullable, so callers must check each before use.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HKServiceDateTimesRespObj(
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null,
    @SerializedName("HKServiceDateTimes")
    val hKServiceDateTimes: HKServiceDateTimesObj? = null
) : Serializable
