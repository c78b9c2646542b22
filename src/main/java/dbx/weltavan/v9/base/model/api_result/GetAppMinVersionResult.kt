/*
 * Maps the JSON "Data" key to one AppMinVersionObj, defaulting to null, alongside the fields
 * inherited from BaseResult.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.AppMinVersionObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetAppMinVersionResult(
    @SerializedName("Data")
    val data: AppMinVersionObj? = null
) : BaseResult()
