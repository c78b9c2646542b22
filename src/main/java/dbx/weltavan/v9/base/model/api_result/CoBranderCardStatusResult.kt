/*
 * Gson parses the "Data" JSON object's string keys into Int map keys.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class CoBranderCardStatusResult(
    @SerializedName("Data")
    var data: Map<Int, Int>? = null
) : BaseResult()
