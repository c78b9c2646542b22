/*
 * Reads a reply's Param object on top of BaseResult; param stays null when the JSON lacks Param.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.ParamObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetQueryTimeResult(
        @SerializedName("Param")
        val param : ParamObj? = null
): BaseResult()
