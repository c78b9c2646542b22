/*
 * Response extending BaseResult that maps the JSON "Data" key to an ErrorMessageObj, null by
 * default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ErrorMessageObj
import dbx.weltavan.v9.base.model.base.BaseResult

class AutoBindResult(
    @SerializedName("Data")
    val data: ErrorMessageObj? = null
): BaseResult()
