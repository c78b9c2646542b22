/*
 * Gson result model that extends BaseResult with one job content object, read from the response's
 * "Data" key.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class JobIdContentResult(
    @SerializedName("Data")
    var value: DqJobIdContentObj? = null
): BaseResult()
