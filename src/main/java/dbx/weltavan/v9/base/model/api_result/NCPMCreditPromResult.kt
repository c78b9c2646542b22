/*
 * Gson fills a mutable, nullable list of CreditCardPromObj from "Data", so callers must handle
 * null as well as empty.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class NCPMCreditPromResult(
    @SerializedName(value = "Data")
    var data: List<CreditCardPromObj>? = null
) : BaseResult()
