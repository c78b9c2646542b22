/*
 * Result model whose quotation object Gson fills from the JSON "Data" key, defaulting to null.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.QuotationObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode or copy.
 */
class EditQuotationPathResult(
    @SerializedName("Data")
    var data: QuotationObj? = null
) : BaseResult()
