package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.InquireCreditObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * The list is null, not empty, when the response has no "Data" key.
 */
data class NCPMRelateInfoResult(
    @SerializedName("Data")
    var data: List<InquireCreditObj>? = null
) : BaseResult()
