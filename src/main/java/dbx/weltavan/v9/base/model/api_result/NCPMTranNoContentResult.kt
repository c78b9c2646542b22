package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * All parameters have defaults, so Gson gets a no-arg constructor and leaves absent fields null.
 */
data class NCPMTranNoContentResult(
    @SerializedName("Data")
    var data: NcpmTranNoContentObj? = null
) : BaseResult()
