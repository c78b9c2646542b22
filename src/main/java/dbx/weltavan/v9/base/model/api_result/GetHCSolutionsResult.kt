/*
 * Maps a response for Gson: the key "Data" fills data, and the default keeps it null when missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.HCSolutionListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetHCSolutionsResult(

    @SerializedName("Data")
    val data: HCSolutionListObj? = null

) : BaseResult()
