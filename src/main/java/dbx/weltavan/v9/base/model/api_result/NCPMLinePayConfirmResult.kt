/*
 * Gson reads the "LinePayResp" object, rather than "Data", into a nullable LinePayObj beside
 * BaseResult's fields.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LinePayObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class NCPMLinePayConfirmResult(
    @SerializedName(value = "LinePayResp")
    var linePayResp: LinePayObj? = null
) : BaseResult()
