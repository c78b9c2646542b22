/*
 * Response extending BaseResult mapping "Data" to a list of AsiaMilesCardInfoObj and "NoteUrl" to
 * a string; both are mutable vars.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class AsiaMilesGetResult(
    @SerializedName("Data")
    var data: List<AsiaMilesCardInfoObj>? = null,
    @SerializedName("NoteUrl")
    var noteUrl: String? = null
) : BaseResult()
