package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LinePayObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Gson fills linePayResp from "LinePayResp"; it stays null when the key is absent.
 */
data class NCPMLinePayReserveResult(
    @SerializedName("LinePayResp")
    var linePayResp: LinePayObj? = null
) : BaseResult()
