/*
 * Gson maps the "Data" array into a list of SrvAreaObj, next to BaseResult's fields.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.SrvAreaObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetOrderServiceResult(
        @SerializedName("Data")
        val data: List<SrvAreaObj>? = null

): BaseResult()
