/*
 * Gson response model that adds one picture URL, read from "PicUrl", to the BaseResult fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseResult

data class SearchCarPicInfoResult(
    @SerializedName("PicUrl")
    val picUrl: String? = null
) : BaseResult()
