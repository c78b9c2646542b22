/*
 * Gson reads a list of LinkCreditCardObj from Data: a missing key leaves null, an empty array
 * gives an empty list.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LinkCreditCardObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class LinkCreditCardListResult (
    @SerializedName("Data") var data: List<LinkCreditCardObj>? = null
    ):BaseResult()
