/*
 * Gson fills data from the JSON key "Data"; unlike a val, this var lets callers replace it after
 * parsing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GetHelpPageObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHelpPageResult(

    @SerializedName("Data")
    var data: GetHelpPageObj? = null
) : BaseResult()
