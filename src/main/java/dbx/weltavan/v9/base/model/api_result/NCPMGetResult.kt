/*
 * Carries two independent nullable lists, NCPMObj entries from "Data" and plain strings from
 * "Banned", and either may be null while the other is filled.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class NCPMGetResult(
    @SerializedName(value = "Data")
    var data: List<NCPMObj>? = null,
    @SerializedName(value = "Banned")
    var banned: List<String>? = null
) : BaseResult()
